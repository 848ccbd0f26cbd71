/*
 * Turns a delete press on one sequence into a one-item selection and opens the shared delete
 * dialog. It emits a single list of three actions and reads nothing from the state.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.AddSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Only the id of the pressed sequence is used.
 */
internal data class OnDeleteSequenceClickEffect(private val sequence: SequenceUiModel) : SequencesEffect {

    /**
     * Reset is listed before Add, so an existing selection {a, b} becomes {x} instead of growing
     * to {a, b, x}.
     */
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // Opens the same DeleteSequences dialog as the multi-selection delete, with the pressed
        // sequence as the whole selection, so confirming deletes that sequence.
        emit(
            listOf(
                ResetSequenceSelectedAction,
                AddSequenceSelectedAction(sequence.id),
                UpdateDialogStateAction(SequencesDialogState.DeleteSequences),
            ),
        )
    }
}
