/*
 * Reduces a settings UI state to a copy with the remove-photos-after-published flag set to the
 * given value.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

data class UpdateRemovePhotosAfterPublishedEnabledAction(val enabled: Boolean) : SettingsAction {

  override fun reduce(state: SettingsUiState): SettingsUiState {
    // Loading is updated too, so the value carries into Loaded once the user arrives.
    return when (state) {
      is SettingsUiState.Loaded -> {
        state.copy(removePhotosAfterPublishedEnabled = enabled)
      }

      is SettingsUiState.Loading -> {
        state.copy(removePhotosAfterPublishedEnabled = enabled)
      }
    }
  }
}
