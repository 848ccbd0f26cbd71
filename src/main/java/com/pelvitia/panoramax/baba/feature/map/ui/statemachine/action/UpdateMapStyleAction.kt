/*
 * Reducer step that puts a chosen map style into the map UI state.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel

/**
 * As a plain class, it compares by reference, not by mapStyle.
 */
class UpdateMapStyleAction(private val mapStyle: MapStyleUiModel) : MapAction {
    override fun reduce(state: MapUiState): MapUiState = state.copy(mapStyle = mapStyle)
}
