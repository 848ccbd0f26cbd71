/*
 * Wraps a chosen focus mode in one UpdateFocusModeAction for the camera state machine; the current
 * state handed to execute is not read.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateFocusModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnFocusModeChangedEffect(private val focusMode: FocusModeUiModel) : CameraEffect {
    /**
     * Cold flow: each collection emits exactly one single-element list, then completes.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(listOf(UpdateFocusModeAction(focusMode)))
    }
}
