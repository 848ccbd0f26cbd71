/*
 * Action that sets the timer mode in the camera UI state to the given model.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel

data class UpdateTimerModeAction(
    private val timerMode: TimerModeUiModel,
) : CameraAction {
    /**
     * Overwrites whatever the current timer mode is, whichever camera mode is active.
     */
    override fun reduce(state: CameraUiState): CameraUiState =
        state.copy(timerMode = timerMode)
}
