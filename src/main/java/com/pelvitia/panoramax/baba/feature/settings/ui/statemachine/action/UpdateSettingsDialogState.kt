/*
 * Replaces the dialog state of a loaded settings screen, while a state that is still loading is
 * returned unchanged and the action has no effect.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState

data class UpdateSettingsDialogState(
    val settingsDialogState: SettingsDialogState,
) : SettingsAction {
  override fun reduce(state: SettingsUiState): SettingsUiState {
    return when (state) {
      is SettingsUiState.Loading -> {
        // The request is not kept, and UpdateUserReceived later builds Loaded with the dialog
        // Closed.
        state
      }
      is SettingsUiState.Loaded -> {
        state.copy(settingsDialogState = settingsDialogState)
      }
    }
  }
}
