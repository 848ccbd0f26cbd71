/*
 * Opens the delete-sequence confirmation dialog by emitting one batch that holds a single
 * dialog-state action.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnDeleteSequenceClickEffect : SequenceDetailEffect {
    /**
     * The state is never inspected, so the same action is emitted whether the screen is Loaded,
     * Loading or Error.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        emit(
            listOf(
                UpdateDialogStateAction(
                    SequenceDetailDialogState.DeleteSequence
                )
            )
        )
    }
}
