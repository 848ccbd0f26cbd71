/*
 * Action that stores the latest user heading, a Float, in the camera UI state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

/**
 * Implements the generic Action<CameraUiState> directly rather than CameraAction.
 */
class UpdateUserHeadingAction(private val userHeading: Float) : Action<CameraUiState> {
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(userHeading = userHeading)
}
