/*
 * Turns an optionally received user into a settings action: execute ignores the state and emits
 * once a single-element list holding UpdateUserReceived with the mapped UI model.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsUiState
import com.pelvitia.panoramax.baba.feature.settings.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.SettingsAction
import com.pelvitia.panoramax.baba.feature.settings.ui.statemachine.action.UpdateUserReceived

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnUserReceivedEffect(private val user: User?) : SettingsEffect {
    /**
     * The flow is cold, so mapping runs on each collection; a null user yields
     * UpdateUserReceived(null), not an empty list.
     */
    override fun execute(state: SettingsUiState): Flow<List<SettingsAction>> =
        flow { emit(listOf(UpdateUserReceived(user?.toUiModel()))) }
}
