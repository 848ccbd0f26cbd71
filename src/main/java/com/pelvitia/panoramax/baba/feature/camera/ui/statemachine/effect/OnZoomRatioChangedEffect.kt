/*
 * Applies a zoom ratio in two steps: first it emits an action that stores the ratio in the UI
 * state, then it passes the same ratio to the suspend callback.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraZoomRatioAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnZoomRatioChangedEffect(
    private val zoomRatio: Float,
    private val onZoomRatioChanged: suspend (Float) -> Unit
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        emit(
            listOf(
                UpdateCameraZoomRatioAction(zoomRatio)
            )
        )
        // This line runs only after the emit above resumes, so the collector receives the state
        // update before the callback is invoked.
        onZoomRatioChanged(zoomRatio)
    }
}
