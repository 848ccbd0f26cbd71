/*
 * Reducer step that puts the given dialog state into the map UI state.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

data class UpdateDialogStateAction(val dialogState: MapDialogState) : MapAction {
    /**
     * All other fields carry over from the incoming state.
     */
    override fun reduce(state: MapUiState): MapUiState = state.copy(dialogState = dialogState)
}
