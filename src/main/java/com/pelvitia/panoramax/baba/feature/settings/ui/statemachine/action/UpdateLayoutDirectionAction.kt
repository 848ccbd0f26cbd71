package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.LayoutDirectionUiModel

/**
 * Action to update the layout direction in the settings UI state.
 *
 * @property layoutDirectionUiModel The new layout direction value.
 */
data class UpdateLayoutDirectionAction(val layoutDirectionUiModel: LayoutDirectionUiModel) : SettingsAction {
    /**
     * Kept in Loading as well as Loaded. The when has no else branch, so every new state subtype
     * needs its own branch here.
     */
    override fun reduce(state: SettingsUiState): SettingsUiState =
        when (state) {
            is SettingsUiState.Loaded -> state.copy(layoutDirectionUiModel = layoutDirectionUiModel)
            is SettingsUiState.Loading -> state.copy(layoutDirectionUiModel = layoutDirectionUiModel)
        }
}
