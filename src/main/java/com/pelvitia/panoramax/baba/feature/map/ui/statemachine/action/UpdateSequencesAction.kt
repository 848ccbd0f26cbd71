/*
 * Reducer step that swaps in a new list of sequences for the map UI state.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.SequenceUiModel

import kotlinx.collections.immutable.ImmutableList

data class UpdateSequencesAction(private val sequences: ImmutableList<SequenceUiModel>) : MapAction {
    /**
     * An empty list leaves the state with no sequences.
     */
    override fun reduce(state: MapUiState): MapUiState = state.copy(sequences = sequences)
}
