/*
 * Passes a tap on the current sequence to the callback with its owner flag and id, and skips the
 * call when there is none. It always emits one empty action list, so the state is left unchanged.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnSequenceClickEffect(
    private val onSequenceClick: suspend (Boolean, String) -> Unit,
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        state.lastCurrentSequence?.let {
            onSequenceClick(it.isUserOwner, it.id)
        }
        emit(emptyList())
    }
}
