/*
 * Wraps a newly selected camera sensor as an effect. Its flow ignores the current state, emits
 * exactly one list holding UpdateCameraSensorSelectedAction for that sensor, then completes.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraSensorSelectedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCameraSensorChangedEffect(private val cameraSensorUiModel: CameraSensorUiModel) : CameraEffect {

    /**
     * Each collection emits the same single-action list again.
     */
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        emit(listOf(UpdateCameraSensorSelectedAction(cameraSensorUiModel)))
    }
}
