/*
 * Reports a new compass heading to the camera state machine by emitting one action that carries
 * the heading value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateUserHeadingAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnCompassChangedEffect(
    private val userHeading: Float
) : CameraEffect {
    /**
     * The state argument is ignored, and the heading is passed on exactly as received, with no
     * range check.
     */
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        emit(listOf(UpdateUserHeadingAction(userHeading)))
    }
}
