/*
 * Writes the zoom ratio into the UI state as given, with no clamping or range check.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateCameraZoomRatioAction(private val zoomRatio: Float) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(zoomRatio = zoomRatio)
    }
}
