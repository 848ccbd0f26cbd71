/*
 * Wraps a received instance model as a settings effect whose flow emits one list holding one
 * update action for that model.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateInstanceAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnInstanceReceivedEffect(
    private val instance: InstanceUiModel,
) : SettingsEffect {

    /**
     * Ignores the passed state, so the result depends only on the constructor argument.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> {
        return flow {
            emit(listOf(UpdateInstanceAction(instanceUiModel = instance)))
        }
    }
}
