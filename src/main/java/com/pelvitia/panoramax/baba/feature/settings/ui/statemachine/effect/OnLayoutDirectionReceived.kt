/*
 * Converts a received domain layout direction to its UI model and emits it as a single update
 * action for the settings state machine.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateLayoutDirectionAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnLayoutDirectionReceived(private val layoutDirection: LayoutDirection) : SettingsEffect {
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> = flow {
        // The mapping runs inside the flow, so toUiModel is called on each collection rather than
        // at construction.
        emit(listOf(UpdateLayoutDirectionAction(layoutDirection.toUiModel())))
    }
}
