/*
 * Wraps a received user id, which may be null, in an UpdateUserIdAction and emits it as a one-item
 * batch of actions.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateUserIdAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnUserIdReceivedEffect(private val userId: String?) : MapEffect {
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    // Ignores state; emits one list and then completes.
    listOf(UpdateUserIdAction(userId)).run { emit(this) }
  }
}
