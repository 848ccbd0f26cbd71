/*
 * Reducer that puts a freshly fetched sequence into the detail screen state, whatever state it
 * arrives in.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel

data class UpdateSequenceDetailLoadedAction(
    private val sequence: SequenceDetailUiModel
) : SequenceDetailAction {
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState {
        // Loading and Error pass only their map style on, and Loaded.init builds the rest; an
        // existing Loaded state keeps its other fields and swaps just the sequence.
        return when (state) {
            is SequenceDetailUiState.Loading -> SequenceDetailUiState.Loaded.init(sequence, state.mapStyle)
            is SequenceDetailUiState.Error -> SequenceDetailUiState.Loaded.init(sequence, state.mapStyle)
            is SequenceDetailUiState.Loaded -> state.copy(sequence = sequence)
        }
    }
}
