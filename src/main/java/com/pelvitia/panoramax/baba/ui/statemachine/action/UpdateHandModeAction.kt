/*
 * Reducer step that swaps in a new hand-mode UI model and leaves every other MainUiState field
 * unchanged through the data-class copy.
 */
package com.pelvitia.panoramax.baba.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.model.HandModeUiModel
import com.pelvitia.panoramax.baba.ui.MainUiState

data class UpdateHandModeAction(val handModeUiModel: HandModeUiModel) : MainAction {
    override fun reduce(state: MainUiState): MainUiState {
        return state.copy(handModeUiModel = handModeUiModel)
    }
}
