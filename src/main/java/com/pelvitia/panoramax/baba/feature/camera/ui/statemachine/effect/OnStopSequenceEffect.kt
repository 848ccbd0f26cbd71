/*
 * Stops a photo sequence by emitting one batch of two actions, whatever the incoming state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateBrightnessAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object OnStopSequenceEffect : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> {
        return flow {
            // Sending both in one list turns the brightness flag off and switches to a Sequence
            // mode carrying false in the same update.
            emit(listOf<CameraAction>(
                UpdateBrightnessAction(false),
                UpdateCameraMode(CameraMode.Sequence(false))
            ))
        }
    }
}
