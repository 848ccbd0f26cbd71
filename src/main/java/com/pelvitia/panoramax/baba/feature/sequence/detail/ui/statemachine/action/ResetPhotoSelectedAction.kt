package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import kotlinx.collections.immutable.persistentSetOf

internal data object ResetPhotoSelectedAction : SequenceDetailAction {
    /**
     * Empties the selection while Loaded and leaves selectionMultipleEnable as it is. Loading and
     * Error are returned unchanged.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    photoIdsSelected = persistentSetOf(),
                )
        }
}
