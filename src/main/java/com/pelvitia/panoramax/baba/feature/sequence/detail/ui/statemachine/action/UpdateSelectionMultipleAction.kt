/*
 * Turns multiple selection on or off for a Loaded state; Loading and Error pass through unchanged.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState

internal data class UpdateSelectionMultipleAction(
    private val enable: Boolean,
) : SequenceDetailAction {
    /**
     * Only the flag changes: selected ids stay, so disabling does not empty the selection.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    selectionMultipleEnable = enable,
                )
        }
}
