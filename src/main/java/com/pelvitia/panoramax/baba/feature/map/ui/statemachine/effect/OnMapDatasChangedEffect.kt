/*
 * Opens the map data dialog by emitting one batch that holds a single dialog-state update.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data object OnMapDatasChangedEffect : MapEffect {
    /**
     * The state argument is not read. The flow emits exactly once and then completes.
     */
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        emit(listOf(UpdateDialogStateAction(MapDialogState.MapData)))
    }
}
