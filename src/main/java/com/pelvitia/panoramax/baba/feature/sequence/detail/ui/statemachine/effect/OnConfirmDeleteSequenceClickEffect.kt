/*
 * Deletes a loaded sequence as a cold flow of action batches. It switches the dialog to Deleting,
 * suspends in the injected callback with the sequence id, and then closes the dialog.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnConfirmDeleteSequenceClickEffect(
    private val onDeleteSequence: suspend (String) -> Unit
) : SequenceDetailEffect {

    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // Error and Loading carry no sequence id, so the flow completes without emitting anything.
        when (state) {
            is SequenceDetailUiState.Error,
            is SequenceDetailUiState.Loading -> Unit

            is SequenceDetailUiState.Loaded -> {
                emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Deleting)))
                // Closed is emitted only after this suspend call returns. If the call throws, the
                // flow fails and Closed is never emitted.
                onDeleteSequence(state.sequence.id)
                emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
            }
        }
    }
}
