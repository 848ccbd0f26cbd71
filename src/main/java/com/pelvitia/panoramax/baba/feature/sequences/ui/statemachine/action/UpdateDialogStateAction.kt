/*
 * Returns a state copy whose dialog state is replaced by the one given. As a data class, two
 * actions with equal dialog states are equal.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

data class UpdateDialogStateAction(val dialogState: SequencesDialogState) : SequencesAction {
    override fun reduce(state: SequencesUiState) = state.copy(dialogState = dialogState)
}
