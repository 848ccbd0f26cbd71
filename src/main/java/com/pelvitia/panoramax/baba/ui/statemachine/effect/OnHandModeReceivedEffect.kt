/*
 * Effect that turns a received domain HandMode into one reducer step. Its cold flow emits a single
 * list holding an UpdateHandModeAction with the mapped UI model and then completes.
 */
package com.pelvitia.panoramax.baba.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.domain.model.HandMode
import com.pelvitia.panoramax.baba.mapper.toUiModel
import com.pelvitia.panoramax.baba.ui.MainUiState
import com.pelvitia.panoramax.baba.ui.statemachine.action.UpdateHandModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnHandModeReceivedEffect(private val handMode: HandMode) : MainEffect {
    override fun execute(state: MainUiState): Flow<List<Action<MainUiState>>> {
        return flow {
            // The mapping with toUiModel runs each time the flow is collected, not when the effect
            // is built, and the current state is not read.
            emit(listOf(UpdateHandModeAction(handMode.toUiModel())))
        }
    }
}
