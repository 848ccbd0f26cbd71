/*
 * Handles confirming the send dialog: it closes the dialog, clears the selection, leaves
 * multi-selection mode, then sends the selected sequence ids and reacts to the result. All
 * resulting actions go out as one list in a single emission.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.domain.usecase.SendSequencesResult
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnConfirmSendSequencesClickEffect(
    private val onSendSequences: suspend (sequenceIds: List<String>) -> SendSequencesResult,
    private val onAuthenticationRequired: () -> Unit,
) : SequencesEffect {

    /**
     * The list is emitted only after onSendSequences returns, so the close and reset actions do
     * not reach the collector while the send is suspended.
     */
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        emit(
            buildList {
                add(UpdateDialogStateAction(SequencesDialogState.Closed))
                add(ResetSequenceSelectedAction)
                add(UpdateSelectionMultipleAction(false))
                // Ids come from the incoming state, so the reset queued above cannot empty them; a
                // selection {a, b} is sent as [a, b].
                when (onSendSequences(state.sequenceIdsSelected.toList())) {
                    SendSequencesResult.Success -> Unit

                    SendSequencesResult.Error -> {
                        // Listed after the Closed update, so the error dialog is the final dialog
                        // state in this list.
                        add(UpdateDialogStateAction(SequencesDialogState.CanNotSendSequencesEmpty))
                    }

                    // Runs the callback before emitting and adds no action, leaving just the three
                    // reset actions.
                    SendSequencesResult.AuthenticationRequired -> onAuthenticationRequired()
                }
            },
        )
    }
}
