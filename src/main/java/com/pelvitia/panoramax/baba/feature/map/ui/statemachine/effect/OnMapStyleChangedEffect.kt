/*
 * Opens the map style picker by emitting one batch with a single update that sets the dialog to
 * the style dialog. The current state is ignored.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * As a data object it has one instance and no fields, so every run yields the same action.
 */
internal data object OnMapStyleChangedEffect : MapEffect {
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        emit(listOf(UpdateDialogStateAction(MapDialogState.MapStyle)))
    }
}
