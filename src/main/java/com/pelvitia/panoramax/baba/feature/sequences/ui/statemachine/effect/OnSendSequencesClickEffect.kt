/*
 * Opens a send dialog whose kind depends on the current selection, emitting exactly one
 * dialog-state update each time it runs.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data object OnSendSequencesClickEffect : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // A selection with at least one id picks SendSequences, and an empty selection picks
        // SendAllSequences. One of the two dialogs is therefore always requested.
        if (state.sequenceIdsSelected.isNotEmpty()) {
            emit(listOf(UpdateDialogStateAction(SequencesDialogState.SendSequences)))
        } else {
            emit(listOf(UpdateDialogStateAction(SequencesDialogState.SendAllSequences)))
        }
    }
}
