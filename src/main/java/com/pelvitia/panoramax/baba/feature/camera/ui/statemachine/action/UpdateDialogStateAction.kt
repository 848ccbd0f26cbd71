/*
 * Replaces the dialog state in the UI state, and dialogState is public, so code that holds the
 * action can read the value it carries.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateDialogStateAction(val dialogState: CameraDialogState) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(dialogState = dialogState)
    }
}
