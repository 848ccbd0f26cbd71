/*
 * Reducer step that swaps in a new set of map layers.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel

import kotlinx.collections.immutable.ImmutableSet

class UpdateLayersPanoramaxVisibleAction(private val mapLayers: ImmutableSet<MapLayerUiModel>) :
    MapAction {
    /**
     * Replaces the whole mapLayers set rather than merging into it.
     */
    override fun reduce(state: MapUiState): MapUiState = state.copy(mapLayers = mapLayers)
}
