/*
 * Sets the flash mode in the UI state, replacing the old value outright with no check against the
 * selected sensor or the camera mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel

data class UpdateFlashModeAction(private val flashMode: FlashModeUiModel) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(flashMode = this.flashMode)
    }
}
