/*
 * Effect run when the full-screen overlay is dismissed. It reads nothing from the state and emits
 * a single batch that clears the photo selection and marks the overlay Closed.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.ResetPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateFullScreenOverlayAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnCloseFullScreenOverlayEffect : SequenceDetailEffect {
    /**
     * The state is ignored, so the same actions are emitted for Loading, Error and Loaded alike.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // Both actions go out in one list, with the selection reset placed before the overlay
        // change.
        emit(
            listOf(
                ResetPhotoSelectedAction,
                UpdateFullScreenOverlayAction(FullScreenOverlayState.Closed)
            )
        )
    }
}
