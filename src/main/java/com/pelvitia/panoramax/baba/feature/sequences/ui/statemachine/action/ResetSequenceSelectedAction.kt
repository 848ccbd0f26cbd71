/*
 * Clears every selected sequence id by giving the state copy an empty persistent set, while all
 * other fields keep their values.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

import kotlinx.collections.immutable.persistentSetOf

data object ResetSequenceSelectedAction : SequencesAction {
    override fun reduce(state: SequencesUiState) = state.copy(sequenceIdsSelected = persistentSetOf())
}
