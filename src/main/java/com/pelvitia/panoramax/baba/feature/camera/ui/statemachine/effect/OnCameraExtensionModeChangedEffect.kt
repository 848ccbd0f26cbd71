/*
 * Turns a chosen extension mode into state-update work: executing the effect ignores the current
 * state and returns a cold flow that emits one list with a single UpdateCameraExtensionModeAction
 * for the stored model, then completes.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraExtensionModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCameraExtensionModeChangedEffect(private val cameraExtensionModeUiModel: CameraExtensionModeUiModel) : CameraEffect {

    /**
     * Nothing runs until the flow is collected, and each collection emits the same one-element
     * list again.
     */
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        emit(listOf(UpdateCameraExtensionModeAction(cameraExtensionModeUiModel)))
    }
}
