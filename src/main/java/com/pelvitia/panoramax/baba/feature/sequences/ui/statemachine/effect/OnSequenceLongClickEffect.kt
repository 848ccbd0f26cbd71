/*
 * Starts multiple selection from a long press on a sequence. Whatever the current state holds, it
 * emits one list that turns selection mode on and selects the pressed sequence's id.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.AddSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnSequenceLongClickEffect(
    private val sequenceId: String,
) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> =
        flow {
            // The state argument is not read, so a long press made while already in selection mode
            // still emits both actions, in this order.
            emit(
                listOf(
                    UpdateSelectionMultipleAction(true),
                    AddSequenceSelectedAction(sequenceId),
                ),
            )
        }
}
