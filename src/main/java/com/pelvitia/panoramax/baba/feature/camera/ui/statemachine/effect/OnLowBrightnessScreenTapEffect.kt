package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.BrightnessRecordingAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateBrightnessAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the user taps the screen in low brightness mode.
 *
 * Turns the low brightness off, waits five seconds, then emits
 * [BrightnessRecordingAction].
 */
object OnLowBrightnessScreenTapEffect : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> =
        flow {
            // The actions are emitted separately so brightness is restored before the wait starts,
            // not after it.
            emit(listOf(UpdateBrightnessAction(false)))
            // Waits 5000 ms. If collection is cancelled during this delay,
            // BrightnessRecordingAction is never emitted.
            delay(5000)
            emit(listOf(BrightnessRecordingAction))
        }
}
