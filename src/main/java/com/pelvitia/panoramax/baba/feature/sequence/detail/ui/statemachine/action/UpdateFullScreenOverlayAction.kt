/*
 * Sets the full-screen overlay state of a Loaded state, and leaves Loading and Error as they are.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState

internal data class UpdateFullScreenOverlayAction(
    val fullScreenOverlayState: FullScreenOverlayState,
) : SequenceDetailAction {
    /**
     * Only the overlay changes; selection, dialog state and map style carry over through copy, and
     * an overlay sent during Loading is dropped.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    fullScreenOverlayState = fullScreenOverlayState,
                )
        }
}
