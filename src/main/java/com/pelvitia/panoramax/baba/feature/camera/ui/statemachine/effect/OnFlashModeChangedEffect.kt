/*
 * Camera effect that, when collected, first passes the new flash mode to a suspending callback and
 * then emits one batch updating the UI flash mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateFlashModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnFlashModeChangedEffect(
    private val flashMode: FlashModeUiModel,
    private val flashModeChanged: suspend (FlashModeUiModel) -> Unit
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        flashModeChanged(flashMode)
        // This runs only after the callback returns; if the callback throws, the flow fails and no
        // update action is emitted.
        emit(listOf(UpdateFlashModeAction(flashMode)))
    }
}
