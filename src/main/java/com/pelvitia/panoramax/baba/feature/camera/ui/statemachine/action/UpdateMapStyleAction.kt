/*
 * Action that puts the chosen map style into the camera UI state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel

/**
 * A plain class rather than a data class, so two instances with the same style are not equal by
 * value.
 */
class UpdateMapStyleAction(
    private val mapStyle: MapStyleUiModel,
) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(mapStyle = mapStyle)
}
