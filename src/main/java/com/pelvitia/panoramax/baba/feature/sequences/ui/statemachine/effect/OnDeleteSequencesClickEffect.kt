/*
 * Opens the delete dialog for the current multi-selection by emitting one dialog-state action.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data object OnDeleteSequencesClickEffect : SequencesEffect {

    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // Unlike the single-sequence delete, the selection is left untouched, so the dialog acts
        // on whatever ids are already selected.
        emit(listOf(UpdateDialogStateAction(SequencesDialogState.DeleteSequences)))
    }
}
