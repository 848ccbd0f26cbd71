/*
 * Turns a received flash mode into a flash-mode update action, but only while the camera is in
 * photo mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateFlashModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnPhotoFlashModeReceivedEffect(
    private val flashMode: FlashModeUiModel
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // In any other mode the flow completes without emitting, so the received flash mode is
        // dropped and the state keeps its current value.
        if (state.cameraMode.isPhotoMode) {
            emit(listOf(UpdateFlashModeAction(flashMode)))
        }
    }
}
