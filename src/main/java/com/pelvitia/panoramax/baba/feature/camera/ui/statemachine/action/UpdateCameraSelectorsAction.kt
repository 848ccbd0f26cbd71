/*
 * Replaces the whole list of camera sensors in the UI state with the given list, without merging
 * or filtering, so an empty list is stored as empty.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel

data class UpdateCameraSelectorsAction(
    private val cameraSensors: List<CameraSensorUiModel>,
) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(cameraSensors = cameraSensors)
    }
}
