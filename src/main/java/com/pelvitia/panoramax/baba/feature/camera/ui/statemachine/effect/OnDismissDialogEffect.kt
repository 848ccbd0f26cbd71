/*
 * Camera effect for closing a dialog, emitting one batch of actions whose contents depend on which
 * dialog the current state shows.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateBrightnessAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateSequenceFailedPhotosCountAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnDismissDialogEffect(
    val isLowBrightnessEnabled: Boolean,
    ) : CameraEffect {

    /**
     * The dialog state is read from the state passed in, when the flow is collected.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
       emit(buildList {
            // Dismissing a sequence error restores the low brightness the setting asks for and
            // resets the failure count
            if (state.dialogState is CameraDialogState.TakeSequenceError) {
                add(UpdateBrightnessAction(isLowBrightnessEnabled))
                add(UpdateSequenceFailedPhotosCountAction(0))
            }
            // Added outside the condition, so the batch is one action for other dialogs and three
            // for TakeSequenceError, in the order brightness, count 0, then Closed.
            add(UpdateDialogStateAction(CameraDialogState.Closed))
        })
    }
}
