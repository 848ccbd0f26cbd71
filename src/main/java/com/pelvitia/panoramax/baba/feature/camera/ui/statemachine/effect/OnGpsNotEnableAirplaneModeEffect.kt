/*
 * Requests the GPS settings dialog by emitting one dialog-state update; as a data object it holds
 * no fields.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnGpsNotEnableAirplaneModeEffect : CameraEffect {

    /**
     * The passed state is ignored, so every collection emits the same single action.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(
            listOf(UpdateDialogStateAction(CameraDialogState.GpsSettings)),
        )
    }
}
