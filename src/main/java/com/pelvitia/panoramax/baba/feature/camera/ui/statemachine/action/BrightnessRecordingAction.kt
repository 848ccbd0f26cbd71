/*
 * Raises the low-brightness flag on the UI state, but only while the camera mode reports
 * recording.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

object BrightnessRecordingAction : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return if (state.cameraMode.isRecording) {
            state.copy(isLowBrightness = true)
        } else {
            // Outside recording the same state instance is returned, and this action never clears
            // the flag.
            state
        }
    }
}
