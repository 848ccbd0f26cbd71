/*
 * Turns a received timer mode into a state change: when executed, it ignores the current camera
 * state and emits one list holding a single action that stores the given timer mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateTimerModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnSequenceTimerReceivedEffect(
    private val timerMode: TimerModeUiModel
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> {
        return flow {
            emit(listOf(UpdateTimerModeAction(timerMode)))
        }
    }
}
