/*
 * Recenters on the user by first raising a permission request through the event callback, then
 * emitting one action that turns location tracking on.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapEvent
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateLocationTrackingAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnRecenterUserLocationEffect(
    val onEvent: (event: MapEvent) -> Unit,
) : MapEffect {
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        onEvent(MapEvent.AskForPermission)
        // Tracking is switched on right after the request is sent, without waiting for any
        // permission result.
        emit(listOf(UpdateLocationTrackingAction(isLocationTracking = true)))
    }
}
