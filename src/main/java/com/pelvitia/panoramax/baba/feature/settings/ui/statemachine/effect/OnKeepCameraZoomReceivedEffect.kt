/*
 * Carries a received keep-camera-zoom flag into the settings state machine: executing it emits one
 * list with one action that sets the flag, whatever the given state.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateKeepCameraZoomEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnKeepCameraZoomReceivedEffect(
    private val enabled: Boolean,
) : SettingsEffect {

    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> = flow {
        emit(listOf(UpdateKeepCameraZoomEnabledAction(enabled = enabled)))
    }
}
