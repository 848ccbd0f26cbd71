/*
 * Replaces the dialog state of a Loaded state with the given value, and returns Loading and Error
 * unchanged.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState

internal data class UpdateDialogStateAction(
    val dialogState: SequenceDetailDialogState,
) : SequenceDetailAction {
    /**
     * The value is not stored anywhere else, so a dialog asked for before loading ends is lost.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    dialogState = dialogState,
                )
        }
}
