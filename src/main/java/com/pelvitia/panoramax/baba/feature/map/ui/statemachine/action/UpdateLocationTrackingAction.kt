/*
 * Reducer step that sets the location-tracking flag in the map UI state from the boolean it
 * carries.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

data class UpdateLocationTrackingAction(val isLocationTracking: Boolean) : MapAction {
    override fun reduce(state: MapUiState): MapUiState =
        state.copy(isLocationTracking = isLocationTracking)
}
