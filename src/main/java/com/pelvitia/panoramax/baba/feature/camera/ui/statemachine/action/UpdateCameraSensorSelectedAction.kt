/*
 * Sets the selected camera sensor in the UI state, and a null sensor is written through unchanged.
 * The sensor is not checked against the stored cameraSensors list.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel

data class UpdateCameraSensorSelectedAction(
    private val cameraSensor: CameraSensorUiModel?,
) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(cameraSensorSelected = cameraSensor)
    }
}
