/*
 * Shows the logout confirmation dialog when logout is clicked, by emitting a single batch holding
 * one dialog-state action for the settings state machine.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateSettingsDialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnLogoutClickEffect : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> = flow {
        // The current state is not read, so a repeated click emits the same Logout dialog state
        // again.
        emit(listOf(UpdateSettingsDialogState(SettingsDialogState.Logout)))
    }
}
