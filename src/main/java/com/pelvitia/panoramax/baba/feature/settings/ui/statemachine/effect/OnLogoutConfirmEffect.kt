/*
 * Carries out a confirmed logout: the dialog is closed first, then the injected logout function
 * runs inside the same flow.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateSettingsDialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnLogoutConfirmEffect(
    private val logout: suspend () -> Unit
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<Action<SettingsUiState>>> = flow {
        emit(listOf(UpdateSettingsDialogState(SettingsDialogState.Closed)))
        // This runs only after emit returns, so the collector has already received Closed before
        // logout starts; if logout throws, the flow fails with the dialog already closed.
        logout()
    }
}
