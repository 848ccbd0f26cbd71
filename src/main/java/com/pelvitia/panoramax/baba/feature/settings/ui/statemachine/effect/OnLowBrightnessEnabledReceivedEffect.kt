/*
 * Turns a received low-brightness flag into one settings action so that the state machine can
 * store it.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateLowBrightnessEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnLowBrightnessEnabledReceivedEffect(
    private val enabled: Boolean
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> = flow {
        // Emits one batch and completes; the flag is forwarded unchanged, true or false, without
        // reading the current state.
        emit(listOf(UpdateLowBrightnessEnabledAction(enabled)))
    }
}
