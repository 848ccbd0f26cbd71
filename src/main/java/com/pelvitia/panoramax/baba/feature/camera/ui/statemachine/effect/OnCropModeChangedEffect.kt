/*
 * Camera effect that hands its crop mode to a suspending callback when run, and changes no state
 * itself.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnCropModeChangedEffect(
    private val cropMode: CropModeUiModel,
    private val cropModeChanged: suspend (CropModeUiModel) -> Unit
) : CameraEffect {

    // Only notifies the callback; no action is emitted.
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // The flow is cold, so the callback runs each time the returned flow is collected, not
        // when execute is called.
        cropModeChanged(cropMode)
    }
}
