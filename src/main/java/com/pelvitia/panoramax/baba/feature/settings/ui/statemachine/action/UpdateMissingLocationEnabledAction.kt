/*
 * Sets the missing location flag in the settings UI state to the carried value, loading or loaded.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

data class UpdateMissingLocationEnabledAction(
    val enabled: Boolean,
) : SettingsAction {
    /**
     * Handling Loading too lets a change made before loading ends be kept.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(missingLocationEnabled = enabled)
            is SettingsUiState.Loading -> state.copy(missingLocationEnabled = enabled)
        }
}
