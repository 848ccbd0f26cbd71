/*
 * Replaces the camera extension mode in the UI state with the value held by this action, and every
 * other field is carried over unchanged by copy.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel

data class UpdateCameraExtensionModeAction(
    private val cameraExtensionMode: CameraExtensionModeUiModel
) :
    CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(cameraExtensionMode = cameraExtensionMode)
    }
}
