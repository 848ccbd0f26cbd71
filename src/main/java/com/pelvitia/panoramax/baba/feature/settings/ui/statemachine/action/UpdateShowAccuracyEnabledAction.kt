/*
 * Returns a copy of the settings UI state with showAccuracyEnabled set to the given value, in both
 * Loading and Loaded.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

data class UpdateShowAccuracyEnabledAction(val enabled: Boolean) : SettingsAction {

  override fun reduce(state: SettingsUiState): SettingsUiState {
    return when (state) {
      is SettingsUiState.Loaded -> {
        state.copy(showAccuracyEnabled = enabled)
      }

      is SettingsUiState.Loading -> {
        // Kept in Loading so it carries into Loaded.
        state.copy(showAccuracyEnabled = enabled)
      }
    }
  }
}
