/*
 * Wraps a received capture trigger in a single update action for the camera state machine, without
 * reading the incoming state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCaptureTriggerAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCaptureTriggerReceivedEffect(
    private val captureTrigger: CaptureTriggerUiModel,
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // The flow emits exactly once and then completes, passing the trigger into the action
        // unchanged.
        emit(listOf(UpdateCaptureTriggerAction(captureTrigger)))
    }
}
