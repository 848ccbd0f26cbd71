/*
 * Sets the low brightness flag in the settings UI state to the carried value, in both the loading
 * and loaded states.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

/** Toggle the "low brightness" mode. */
data class UpdateLowBrightnessEnabledAction(
    val enabled: Boolean,
) : SettingsAction {
    /**
     * Copying either state replaces only this flag and leaves all other settings as they were.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(lowBrightnessEnabled = enabled)
            is SettingsUiState.Loading -> state.copy(lowBrightnessEnabled = enabled)
        }
}
