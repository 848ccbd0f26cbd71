/*
 * Adds one sequence id to a mutable copy of the selected set and returns a state copy holding the
 * result.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

import kotlinx.collections.immutable.toImmutableSet

data class AddSequenceSelectedAction(private val sequenceId: String) : SequencesAction {
    override fun reduce(state: SequencesUiState): SequencesUiState =
        state.sequenceIdsSelected
            .toMutableSet()
            .apply {
                // Adding an id that is already selected changes nothing, since a set holds no
                // duplicates.
                add(sequenceId)
            }
            .toImmutableSet()
            .let { newSequenceIds ->
                state.copy(sequenceIdsSelected = newSequenceIds)
            }
}
