/*
 * Opens the map style picker: whatever the current state, execution emits one list holding a
 * single action that switches the dialog to MapStyle.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnMapStyleChangeEffect : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // The state parameter is never read, so the picker opens during Loading or Error too.
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.MapStyle)))
    }
}
