/*
 * Turns a volume-key press into one camera callback chosen by the current mode: Photo mode takes a
 * photo, while Sequence mode stops recording if it is running and starts it otherwise. It then
 * emits no state actions.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnVolumeClickedEffect(
    private val onTakePhoto: () -> Unit,
    private val onRecordSequence: () -> Unit,
    private val onStopSequence: () -> Unit
) : CameraEffect {

    /**
     * The callbacks sit inside the flow builder, so they run only when the returned flow is
     * collected.
     */
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        when (state.cameraMode) {
            CameraMode.Photo -> {
                onTakePhoto()
            }
            is CameraMode.Sequence -> {
                if (state.cameraMode.isRecording) {
                    onStopSequence()
                } else {
                    onRecordSequence()
                }
            }
        }
        emit(emptyList())
    }
}
