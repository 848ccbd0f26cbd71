/*
 * Camera effect that, when its flow is collected, emits one batch holding a single crop-mode
 * update action for the stored mode, with no callback involved.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCropModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnCropModeReceivedEffect(
    private val cropMode: CropModeUiModel
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // The list is emitted once, so a collector gets one batch and then completion.
        emit(listOf(UpdateCropModeAction(cropMode)))
    }
}
