/*
 * Applies a received user, which may be null, to the settings UI state. When the state is already
 * loaded, only the user is swapped. When it is still loading, it builds the Loaded state and
 * copies every setting gathered so far from Loading, so preference actions that ran earlier are
 * kept.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

data class UpdateUserReceived(val user: UserUiModel?) : SettingsAction {

  override fun reduce(state: SettingsUiState): SettingsUiState {
    return when (state) {
      is SettingsUiState.Loaded -> {
        // A null user also replaces the current one.
        state.copy(user = user)
      }

      // Receiving the user ends loading, with the dialog closed
      is SettingsUiState.Loading -> {
        // Each field is copied by hand, so a new field added to both states must also be listed
        // here, or its Loading value is lost.
        SettingsUiState.Loaded(
            user = user,
            settingsDialogState = SettingsDialogState.Closed,
            instanceUiModel = state.instanceUiModel,
            lowBrightnessEnabled = state.lowBrightnessEnabled,
            missingLocationEnabled = state.missingLocationEnabled,
            sendOnlyWifiEnabled = state.sendOnlyWifiEnabled,
            removePhotosAfterPublishedEnabled = state.removePhotosAfterPublishedEnabled,
            keepCameraZoomEnabled = state.keepCameraZoomEnabled,
            showAccuracyEnabled = state.showAccuracyEnabled,
            layoutDirectionUiModel = state.layoutDirectionUiModel,
            preferSdCardStorage = state.preferSdCardStorage,
            captureTrigger = state.captureTrigger,
        )
      }
    }
  }
}
