/*
 * Moves any state into Error with the given reason, and keeps the map style of the state it
 * leaves.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.ErrorReasonUiModel

internal data class UpdateSequenceDetailErrorAction(private val reason: ErrorReasonUiModel) : SequenceDetailAction {
    /**
     * Each branch builds a new Error rather than copying, so Loaded data such as selection and
     * dialog state is dropped, and an old reason is replaced.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading -> SequenceDetailUiState.Error(reason, state.mapStyle)
            is SequenceDetailUiState.Loaded -> SequenceDetailUiState.Error(reason, state.mapStyle)
            is SequenceDetailUiState.Error -> SequenceDetailUiState.Error(reason, state.mapStyle)
        }
}
