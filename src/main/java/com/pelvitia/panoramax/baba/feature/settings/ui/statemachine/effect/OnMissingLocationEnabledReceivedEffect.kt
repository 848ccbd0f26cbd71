/*
 * Turns a received missing-location flag into one settings action so that the state machine can
 * store it.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateMissingLocationEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnMissingLocationEnabledReceivedEffect(
    private val enabled: Boolean
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> = flow {
        // Emits a single batch and then completes; the flag passes through unchanged, true or
        // false, and the current state is never consulted.
        emit(listOf(UpdateMissingLocationEnabledAction(enabled)))
    }
}
