/*
 * Action that sets the camera UI state's focus mode to the value it was built with.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel

data class UpdateFocusModeAction(
    private val focusMode: FocusModeUiModel,
) : CameraAction {
    /**
     * Returns a copy with only focusMode replaced, so the state passed in is left as it is.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(focusMode = focusMode)
}
