package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

/**
 * Action to update the instance in the settings UI state.
 *
 * @property instanceUiModel The new instance.
 */
data class UpdateInstanceAction(val instanceUiModel: InstanceUiModel) : SettingsAction {
    /**
     * Both branches copy the same field. The when has no else, so any new state subtype must get a
     * branch here.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(instanceUiModel = instanceUiModel)
            is SettingsUiState.Loading -> state.copy(instanceUiModel = instanceUiModel)
        }
}
