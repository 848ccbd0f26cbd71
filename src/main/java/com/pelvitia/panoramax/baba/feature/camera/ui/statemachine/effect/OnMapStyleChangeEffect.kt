/*
 * Opens the map style dialog: execute ignores the state and emits one list holding a single update
 * to CameraDialogState.MapStyle.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnMapStyleChangeEffect : CameraEffect {
    /**
     * The flow is cold, so collecting it again emits the action again.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        val actions: List<CameraAction> = listOf(
            UpdateDialogStateAction(CameraDialogState.MapStyle)
        )
        emit(actions)
    }
}
