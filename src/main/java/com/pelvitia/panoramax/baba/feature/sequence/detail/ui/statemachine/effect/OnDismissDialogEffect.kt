/*
 * Closes any dialog on the sequence detail screen. execute ignores the given state and returns a
 * cold flow. Each time that flow is collected, it emits one list holding an
 * UpdateDialogStateAction set to Closed.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when a dialog is dismissed. Closes the dialog.
 */
internal data object OnDismissDialogEffect : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // The action goes in a one-item list because effects return batches of actions, and
        // nothing is emitted until the flow is collected.
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
    }
}
