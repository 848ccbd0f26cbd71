/*
 * Forwards a received show-accuracy flag into the camera state machine as one update action,
 * leaving any state change to that action.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateShowAccuracyEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Effect triggered when the show accuracy flag is received. */
data class OnIsShowAccuracyEnabledReceivedEffect(private val isShowAccuracyEnabled: Boolean) : CameraEffect {
    /**
     * State is ignored, and each collection emits one single-element list whether the flag is true
     * or false.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(listOf(UpdateShowAccuracyEnabledAction(isShowAccuracyEnabled)))
    }
}
