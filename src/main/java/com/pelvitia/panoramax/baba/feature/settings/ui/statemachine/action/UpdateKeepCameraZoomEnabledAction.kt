package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

/** Action to update whether the camera zoom is kept in the settings UI state. */
data class UpdateKeepCameraZoomEnabledAction(
    val enabled: Boolean,
) : SettingsAction {
    /**
     * Sets the flag to the given value instead of flipping it, so repeating the action changes
     * nothing further.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(keepCameraZoomEnabled = enabled)
            is SettingsUiState.Loading -> state.copy(keepCameraZoomEnabled = enabled)
        }
}
