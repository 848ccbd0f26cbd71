/*
 * Forwards a change in location tracking to the state machine as one update action carrying the
 * new flag, emitted once per collection; the current state is not consulted.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateLocationTrackingAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnLocationTrackingChangedEffect(val isLocationTracking: Boolean) : MapEffect {
    override fun execute(
        state: MapUiState,
    ): Flow<List<MapAction>> =
        flow {
            emit(listOf(UpdateLocationTrackingAction(isLocationTracking)))
        }
}
