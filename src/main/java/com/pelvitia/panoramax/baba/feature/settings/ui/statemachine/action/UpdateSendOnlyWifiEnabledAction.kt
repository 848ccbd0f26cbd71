/*
 * Returns a copy of the settings UI state with sendOnlyWifiEnabled replaced by the given value.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

data class UpdateSendOnlyWifiEnabledAction(val enabled: Boolean) : SettingsAction {

  override fun reduce(state: SettingsUiState): SettingsUiState {
    return when (state) {
      is SettingsUiState.Loaded -> {
        state.copy(sendOnlyWifiEnabled = enabled)
      }

      is SettingsUiState.Loading -> {
        // Setting it while Loading lets UpdateUserReceived carry it into Loaded.
        state.copy(sendOnlyWifiEnabled = enabled)
      }
    }
  }
}
