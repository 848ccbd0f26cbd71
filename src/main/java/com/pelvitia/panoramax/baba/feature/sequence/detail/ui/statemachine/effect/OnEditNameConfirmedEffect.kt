package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the user confirms the edit name dialog.
 *
 * When the sequence is loaded, invokes the callback with the sequence id and
 * the new name, then closes the dialog.
 *
 * @property newName The new name provided by the user.
 * @property onEditNameConfirmed Callback that receives the sequence id and the confirmed name.
 */
internal data class OnEditNameConfirmedEffect(
    private val newName: String,
    private val onEditNameConfirmed: suspend (sequenceId: String, name: String) -> Unit,
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // Only a loaded state carries a sequence id; in any other state the callback is skipped
        // and the new name is dropped.
        if (state is SequenceDetailUiState.Loaded) {
            // The callback suspends inside the flow, so the dialog stays open until it returns; if
            // it throws, the close action is never emitted.
            onEditNameConfirmed(state.sequence.id, newName)
        }
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
    }
}
