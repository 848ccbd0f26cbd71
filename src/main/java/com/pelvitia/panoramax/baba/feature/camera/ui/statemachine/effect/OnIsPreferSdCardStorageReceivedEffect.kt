/*
 * Forwards a received SD-card storage preference into the camera state machine as one update
 * action.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateIsPreferSdCardStorageAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the preferSdCardStorage setting is received.
 */
data class OnIsPreferSdCardStorageReceivedEffect(private val isPreferSdCardStorage: Boolean) : CameraEffect {
    /**
     * The flag is passed through unchanged and the current state is not read, so a repeated
     * identical value still emits an action on each collection.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        emit(listOf(UpdateIsPreferSdCardStorageAction(isPreferSdCardStorage)))
    }
}
