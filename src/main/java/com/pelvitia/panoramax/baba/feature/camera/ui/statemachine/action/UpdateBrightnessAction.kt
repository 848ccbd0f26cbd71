/*
 * Copies the given low-brightness flag into the UI state whatever the camera mode, so unlike
 * BrightnessRecordingAction it can also clear it.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

class UpdateBrightnessAction(private val lowBrightness: Boolean) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(isLowBrightness = lowBrightness)
    }
}
