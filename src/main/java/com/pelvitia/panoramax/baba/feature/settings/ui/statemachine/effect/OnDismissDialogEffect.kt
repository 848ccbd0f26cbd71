/*
 * Closes the settings dialog. Each execution emits one list with a single action that sets the
 * dialog state to Closed, whatever the incoming state.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateSettingsDialogState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Declared as an object because it holds no data, so one shared instance serves every dismissal.
 */
object OnDismissDialogEffect : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<Action<SettingsUiState>>> {
        return flow {
            emit(listOf(UpdateSettingsDialogState(SettingsDialogState.Closed)))
        }
    }
}
