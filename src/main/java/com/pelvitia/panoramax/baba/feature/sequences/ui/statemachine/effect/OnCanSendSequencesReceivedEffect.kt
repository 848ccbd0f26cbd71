/*
 * Wraps a received canSend value in a flow that emits one list when collected. That list holds a
 * single UpdateCanSendAction carrying the same value.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.SequencesAction
import com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action.UpdateCanSendAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnCanSendSequencesReceivedEffect(private val canSend: Boolean) : SequencesEffect {
    override fun execute(state: SequencesUiState): Flow<List<SequencesAction>> = flow {
        emit(listOf(UpdateCanSendAction(canSend)))
    }
}
