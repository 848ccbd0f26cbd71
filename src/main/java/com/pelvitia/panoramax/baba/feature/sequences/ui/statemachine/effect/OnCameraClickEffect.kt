/*
 * When its flow is collected, runs the goCamera callback and then emits one batch of actions that
 * clears the selection and turns multiple selection off.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnCameraClickEffect(private val goCamera: suspend () -> Unit) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // The flow suspends until the callback returns. If the callback throws, the flow fails and
        // nothing is emitted.
        goCamera()
        emit(
            listOf(
                ResetSequenceSelectedAction,
                UpdateSelectionMultipleAction(false)
            )
        )
    }
}
