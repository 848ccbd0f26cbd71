package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel

/**
 * Action to update the capture trigger in the settings UI state.
 *
 * @property captureTrigger The new capture trigger value.
 */
data class UpdateCaptureTriggerAction(val captureTrigger: CaptureTriggerUiModel) : SettingsAction {
    /**
     * Applies in Loading as well, so a trigger chosen before settings finish loading is kept in
     * the state instead of dropped.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(captureTrigger = captureTrigger)
            is SettingsUiState.Loading -> state.copy(captureTrigger = captureTrigger)
        }
}
