/*
 * Action that changes the panorama shot count, which lives only inside sequence camera mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

data class UpdatePanoramaShotsAction(
    private val panoramaShots: Int,
) : CameraAction {
    /**
     * The when has no else branch, so a new CameraMode subtype will not compile here until it is
     * handled.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(
            cameraMode =
                when (val cur = state.cameraMode) {
                    // In photo mode the count is dropped and the mode comes back unchanged.
                    CameraMode.Photo -> cur
                    is CameraMode.Sequence -> cur.copy(panoramaShots = panoramaShots)
                },
        )
}
