/*
 * Turns a received set of map layers into one state-update action, emitted as a single-element
 * list when the flow is collected; the current state passed to execute is not read.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateLayersPanoramaxVisibleAction
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnLayersPanoramaxVisibleReceivedEffect(private val mapLayers: ImmutableSet<MapLayerUiModel>) : MapEffect {
    override fun execute(
        state: MapUiState,
    ): Flow<List<MapAction>> = flow {
        // Each collection emits exactly once and then completes.
        emit(listOf(UpdateLayersPanoramaxVisibleAction(mapLayers)))
    }
}
