/*
 * Handles a new-sequence request by checking whether the sequence tutorial was shown: either it
 * creates the sequence and closes the dialog, or it marks the tutorial shown and opens it.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnNewSequenceEffect(
    private val onCreateSequence: suspend () -> Unit,
    private val isTutorialSequenceShowed:Boolean,
    private val onTutorialSequenceShowed: suspend () -> Unit,
) : CameraEffect {

    /**
     * The callbacks run only when the flow is collected, and each branch awaits its callback
     * before emitting, so the dialog change follows the callback's completion.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        if(isTutorialSequenceShowed) {
            onCreateSequence()
            emit(listOf(UpdateDialogStateAction(CameraDialogState.Closed)))
        }
        else{
            // This branch creates no sequence.
            onTutorialSequenceShowed()
            emit(listOf(UpdateDialogStateAction(CameraDialogState.TutorialSequence)))
        }
    }
}
