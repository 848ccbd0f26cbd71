/*
 * Reducer step that sets or clears the selected photo in the map UI state.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel

data class UpdatePhotoSelectedAction(private val photo: PhotoUiModel?) : MapAction {
    /**
     * A null photo leaves photoSelected null.
     */
    override fun reduce(state: MapUiState): MapUiState = state.copy(photoSelected = photo)
}
