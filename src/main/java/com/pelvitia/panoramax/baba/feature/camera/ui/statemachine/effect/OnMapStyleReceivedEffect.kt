/*
 * Applies a map style that has been received: the flow emits one list with an UpdateMapStyleAction
 * for the given style, without reading the state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateMapStyleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnMapStyleReceivedEffect(private val mapStyle: MapStyleUiModel) : CameraEffect {
    /**
     * The list is typed with the core Action<CameraUiState> rather than CameraAction.
     */
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        emit(listOf(UpdateMapStyleAction(mapStyle)))
    }
}
