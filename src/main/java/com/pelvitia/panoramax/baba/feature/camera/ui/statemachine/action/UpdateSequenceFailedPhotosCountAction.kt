package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

class UpdateSequenceFailedPhotosCountAction(
    private val takePhotoError: Int,
) : CameraAction {
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(
            cameraMode =
                when (val cur = state.cameraMode) {
                    // Photo mode has no error count, so the value is ignored there; Sequence has
                    // failedPhotosCount replaced, not added.
                    CameraMode.Photo -> cur
                    is CameraMode.Sequence -> cur.copy(failedPhotosCount = takePhotoError)
                },
        )
}
