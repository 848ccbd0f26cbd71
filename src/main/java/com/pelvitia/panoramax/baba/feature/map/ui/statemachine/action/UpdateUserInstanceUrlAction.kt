/*
 * Reducer step that stores the user's instance URL in the map UI state, taking a non-null string.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

data class UpdateUserInstanceUrlAction(val userInstanceUrl: String): MapAction {
    override fun reduce(state: MapUiState): MapUiState =
        state.copy(userInstanceUrl = userInstanceUrl)
}
