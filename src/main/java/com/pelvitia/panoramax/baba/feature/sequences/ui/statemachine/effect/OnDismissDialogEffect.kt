/*
 * Closes whichever dialog is open by emitting a single Closed dialog-state action.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data object OnDismissDialogEffect : SequencesEffect {

    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        // The state is ignored and the selection kept, unlike the confirm-send effect, which also
        // clears the selection when closing.
        emit(listOf(UpdateDialogStateAction(SequencesDialogState.Closed)))
    }
}
