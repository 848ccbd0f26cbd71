/*
 * Removes one sequence id from a mutable copy of the selected set and returns a state copy holding
 * the result.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

import kotlinx.collections.immutable.toImmutableSet

data class RemoveSequenceSelectedAction(private val sequenceId: String) : SequencesAction {
    override fun reduce(state: SequencesUiState): SequencesUiState =
        state.sequenceIdsSelected
            .toMutableSet()
            .apply {
                // Removing an id that is not selected is a no-op, so the set stays equal to
                // before.
                remove(sequenceId)
            }
            .toImmutableSet()
            .let { newSequenceIds ->
                state.copy(sequenceIdsSelected = newSequenceIds)
            }
}
