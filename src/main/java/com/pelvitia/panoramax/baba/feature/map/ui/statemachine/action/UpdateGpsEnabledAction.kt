/*
 * Reducer step that records whether GPS is enabled in the map UI state.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

data class UpdateGpsEnabledAction(val isEnabled: Boolean) : MapAction {
    override fun reduce(state: MapUiState): MapUiState = state.copy(gpsEnabled = isEnabled)
}
