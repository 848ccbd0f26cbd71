/*
 * Sets the crop mode in the UI state, and since reduce depends only on its input, applying it
 * twice gives the same state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel

data class UpdateCropModeAction(private val cropMode: CropModeUiModel) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(cropMode = cropMode)
    }
}
