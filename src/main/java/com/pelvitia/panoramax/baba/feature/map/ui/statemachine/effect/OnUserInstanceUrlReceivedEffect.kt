/*
 * Wraps a received, non-null instance URL in an UpdateUserInstanceUrlAction and emits it as a
 * one-item batch, like the user-id effect.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateUserInstanceUrlAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnUserInstanceUrlReceivedEffect(private val userInstanceUrl: String) : MapEffect {
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    // Emits one list regardless of state, then completes.
    listOf(UpdateUserInstanceUrlAction(userInstanceUrl)).run { emit(this) }
  }
}
