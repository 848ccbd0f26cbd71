/*
 * Sets the camera mode in the UI state, which BrightnessRecordingAction reads to decide whether it
 * raises the low-brightness flag.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateCameraMode(val cameraMode: CameraMode) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(cameraMode = this.cameraMode)
    }
}
