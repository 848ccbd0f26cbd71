/*
 * Forwards a reported GPS status into the map state as one action carrying the flag unchanged.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateGpsEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Effect executed when GPS status changes */
data class OnGpsChangedEffect(
    val isEnabled: Boolean
) : MapEffect {
  override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
    // The current state is not checked, so an unchanged flag still emits an action.
    emit(listOf(UpdateGpsEnabledAction(isEnabled)))
  }
}
