/*
 * Sets canSend in a copy of the state to the value given at construction.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

class UpdateCanSendAction(private val canSend: Boolean) : SequencesAction {
    override fun reduce(state: SequencesUiState) = state.copy(canSend = canSend)
}
