/*
 * Emits, whatever the state, one batch that clears the selected sequences and turns multiple
 * selection off. This is the same pair that a finished photo upload emits.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.ResetSequenceSelectedAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data object OnResetSequencesSelectedEffect : SequencesEffect {
    /**
     * The state argument is never read, so the result does not depend on the current selection.
     */
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        emit(
            listOf(
                ResetSequenceSelectedAction,
                UpdateSelectionMultipleAction(false),
            ),
        )
    }
}
