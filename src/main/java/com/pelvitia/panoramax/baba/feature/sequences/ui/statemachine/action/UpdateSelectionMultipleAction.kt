/*
 * Turns multiple selection on or off by copying the state with selectionMultipleEnable set to
 * enable.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState

data class UpdateSelectionMultipleAction(private val enable: Boolean) : SequencesAction {
    override fun reduce(state: SequencesUiState) = state.copy(selectionMultipleEnable = enable)
}
