/*
 * Handles a send request for the loaded sequence. If the sequence may be sent, it closes the
 * dialog and calls the send callback with the sequence id. Otherwise it switches the dialog to the
 * CanNotSend state. The result is always emitted as one list.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnSendSequenceClickEffect(
    private val onSequenceSend: suspend (String) -> Unit
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> =
        flow {
            val actions = mutableListOf<SequenceDetailAction>()
            if (state is SequenceDetailUiState.Loaded) {
                // Only the OK availability allows sending; every other value leads to CanNotSend.
                if (state.sequence.sendAvailability == SendAvailabilityUiModel.OK) {
                    actions.add(UpdateDialogStateAction(SequenceDetailDialogState.Closed))
                    // The callback is awaited before the emit below, so the Closed action is
                    // emitted only after it returns. If it throws, nothing is emitted.
                    onSequenceSend(state.sequence.id)
                } else {
                    actions.add(UpdateDialogStateAction(SequenceDetailDialogState.CanNotSend))
                }
            }
            // When the state is not Loaded, this list is empty and no dialog change is requested.
            emit(actions)
        }
}
