/*
 * Turns a send request into a single emission that opens the send-sequences dialog, reading
 * nothing from the given state.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnSendSequenceEffect : SequenceDetailEffect {

    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // One list holding one action; the flow then completes, so collectors get exactly this
        // emission.
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.SendSequences)))
    }
}
