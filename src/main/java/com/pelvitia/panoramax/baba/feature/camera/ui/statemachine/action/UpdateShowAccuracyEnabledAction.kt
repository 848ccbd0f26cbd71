/*
 * Action that decides whether accuracy is shown, by writing the given flag into the camera UI
 * state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdateShowAccuracyEnabledAction(
    private val isEnabled: Boolean,
) : CameraAction {
    /**
     * Maps isEnabled onto isShowAccuracyEnabled; no other field changes.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(isShowAccuracyEnabled = isEnabled)
}
