/*
 * Replaces the capture trigger in the UI state with this action's value, changing only that one
 * field and copying every other field as it is.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CaptureTriggerUiModel

data class UpdateCaptureTriggerAction(
    private val captureTrigger: CaptureTriggerUiModel
) :
    CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(captureTrigger = captureTrigger)
    }
}
