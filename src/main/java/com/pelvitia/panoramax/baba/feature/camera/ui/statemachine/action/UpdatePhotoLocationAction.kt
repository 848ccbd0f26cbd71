/*
 * Action that replaces the photo location in the camera UI state with the given model.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel

data class UpdatePhotoLocationAction(
    private val photoLocation: PhotoLocationUiModel,
) : CameraAction {
    /**
     * Only photoLocation changes, and every other field is copied over as it was.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(photoLocation = photoLocation)
}
