/*
 * Confirming a deletion becomes two batches of state-machine actions. First the dialog is put into
 * Deleting. Then the injected callback deletes the selected ids. A final batch closes the dialog,
 * clears the selection and leaves multi-select mode. Because the callback suspends between the two
 * emits, the closing batch only comes after it returns, and if it throws, the dialog stays in
 * Deleting.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnConfirmDeleteSequencesClickEffect(
    private val onDeleteSequences: suspend (List<String>) -> Unit
) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> {
        return flow {
            emit(listOf(UpdateDialogStateAction(SequencesDialogState.Deleting)))
            // Ids are read from the state given to execute and copied into a List, which the
            // callback expects.
            onDeleteSequences(state.sequenceIdsSelected.toList())
            // The three reset actions travel in one list, so a collector gets them together.
            emit(
                listOf(
                    UpdateDialogStateAction(SequencesDialogState.Closed),
                    ResetSequenceSelectedAction,
                    UpdateSelectionMultipleAction(false)
                )
            )
        }
    }
}
