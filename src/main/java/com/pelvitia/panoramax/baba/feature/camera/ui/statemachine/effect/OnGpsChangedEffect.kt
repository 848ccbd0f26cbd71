/*
 * Maps a GPS on/off change into one UpdateGpsEnabledAction for the camera state machine, without
 * consulting the current state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateGpsEnabledAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnGpsChangedEffect(private val isEnabled: Boolean) : CameraEffect {
    /**
     * Each collection of this cold flow emits a single one-action list and completes.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(listOf(UpdateGpsEnabledAction(isEnabled)))
    }
}
