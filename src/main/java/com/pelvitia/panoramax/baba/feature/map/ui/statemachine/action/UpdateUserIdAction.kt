/*
 * Reducer step that stores the user id in the map UI state; a null id is stored as is.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState

data class UpdateUserIdAction(val userId: String?) : MapAction {
    override fun reduce(state: MapUiState): MapUiState = state.copy(userId = userId)
}
