/*
 * Forwards a received zoom ratio to the camera state as one update action, or completes without
 * emitting anything when no ratio is given.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraZoomRatioAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCameraZoomRatioReceivedEffect(
    private val zoomRatio: Float?,
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // A null ratio yields an empty flow, so the zoom stored in state stays unchanged.
        zoomRatio?.let {
            emit(listOf(UpdateCameraZoomRatioAction(it)))
        }
    }
}
