/*
 * Turns a capture trigger received from elsewhere into a settings state update. Each execution
 * yields one flow emission holding a single action that carries the stored trigger value.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateCaptureTriggerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnCaptureTriggerReceivedEffect(
    private val captureTrigger: CaptureTriggerUiModel
) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> {
        return flow {
            // The incoming state is ignored, so the same trigger is forwarded unchanged whatever
            // the current state is.
            emit(listOf(UpdateCaptureTriggerAction(captureTrigger)))
        }
    }
}
