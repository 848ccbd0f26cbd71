/*
 * Passes a received map style into the state machine by emitting one batch with a single
 * style-update action built from the constructor value.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateMapStyleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * This is a plain class rather than a data class, so two instances holding the same style are not
 * equal.
 */
class OnMapStyleReceivedEffect(
    private val mapStyle: MapStyleUiModel,
) : MapEffect {
    /**
     * The flow is cold, so every collection emits the same action again.
     */
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        emit(listOf(UpdateMapStyleAction(mapStyle)))
    }
}
