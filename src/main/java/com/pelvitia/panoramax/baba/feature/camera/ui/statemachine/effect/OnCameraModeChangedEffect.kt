/*
 * Turns a camera mode change into one batch of state-update actions, emitted once by a cold flow.
 * The passed state is not read. The list always ends with UpdateCameraMode, and for photo modes a
 * flash-mode update comes before it.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateFlashModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCameraModeChangedEffect(
    private val cameraMode: CameraMode,
    private val photoFlashMode: suspend () -> FlashModeUiModel,
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(
            buildList {
                if (cameraMode.isPhotoMode) {
                    add(UpdateFlashModeAction(photoFlashMode()))
                }
                add(
                    UpdateCameraMode(cameraMode),
                )
            },
        )
    }
}
