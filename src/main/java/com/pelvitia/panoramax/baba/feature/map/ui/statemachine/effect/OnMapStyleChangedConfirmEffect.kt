/*
 * Applies a confirmed map style choice. Inside one cold flow, it first closes the dialog and then
 * passes the chosen style to the suspend callback it was given.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.MapAction
import com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnMapStyleChangedConfirmEffect(
    val mapStyle: MapStyleUiModel,
    private val mapStyleChanged: suspend (mapStyle: MapStyleUiModel) -> Unit,
) : MapEffect {
    override fun execute(state: MapUiState): Flow<List<MapAction>> = flow {
        // The close action is emitted before the callback runs, so the collector has handled it
        // even if the callback later suspends for a long time or throws.
        emit(listOf(UpdateDialogStateAction(MapDialogState.Closed)))
        // Nothing is emitted after this. The flow completes once the callback returns.
        mapStyleChanged(mapStyle)
    }
}
