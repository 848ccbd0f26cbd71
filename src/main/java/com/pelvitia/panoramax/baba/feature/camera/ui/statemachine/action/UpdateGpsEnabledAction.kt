package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateGpsEnabledAction(
    private val isEnabled: Boolean,
) : CameraAction {
    /**
     * Overwrites gpsEnabled with the given flag; other state fields are kept.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(gpsEnabled = isEnabled)
}
