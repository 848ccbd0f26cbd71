package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.PreferSdCardStorageUiModel

/**
 * Action to update the SD card storage preference in the settings UI state.
 *
 * @property preferSdCardStorage The new SD card storage preference.
 */
data class UpdatePreferSdCardStorageEnabledAction(val preferSdCardStorage: PreferSdCardStorageUiModel) :
    SettingsAction {
    /**
     * Overwrites preferSdCardStorage in either state while copy leaves the other fields as they
     * are, so reducing twice with the same value changes nothing further.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(preferSdCardStorage = preferSdCardStorage)
            is SettingsUiState.Loading -> state.copy(preferSdCardStorage = preferSdCardStorage)
        }
}
