/*
 * Action that sets the SD-card storage preference flag on the camera UI state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateIsPreferSdCardStorageAction(
    private val isPreferSdCardStorage: Boolean,
) : CameraAction {
    /**
     * A plain overwrite, so passing the current value gives back an equal state.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(isPreferSdCardStorage = isPreferSdCardStorage)
}
