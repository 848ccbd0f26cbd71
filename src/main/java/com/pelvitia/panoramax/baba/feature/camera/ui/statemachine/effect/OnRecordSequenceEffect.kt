/*
 * Handles a tap on record for a sequence. It either shows the low-brightness tutorial and stops,
 * or takes a photo into the current sequence and emits the actions that switch the camera into
 * recording. The two branches never both run. The flow emits at most one action list, and nothing
 * at all when location is required but absent or there is no current sequence.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import androidx.compose.runtime.Stable
import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateBrightnessAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateFlashModeAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Stable
data class OnRecordSequenceEffect(
    val isMissingLocationEnabled: Boolean,
    val isLowBrightnessEnabled: Boolean,
    val takePhoto: suspend (String, PhotoLocationUiModel, Metadata, Boolean) -> Unit,
    private val isTutorialLowBrightnessShowed: Boolean,
    private val onTutorialLowBrightnessShowed: suspend () -> Unit,
    private val panorama: Boolean = false,
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        // The low brightness tutorial is shown once before the first recording
        if (isLowBrightnessEnabled && isTutorialLowBrightnessShowed.not()) {
            // The callback is awaited before the dialog action is emitted, and the photo is
            // skipped for this tap.
            onTutorialLowBrightnessShowed()
            emit(
                listOf(
                    UpdateDialogStateAction(CameraDialogState.TutorialLowBrightness)
                )
            )
            return@flow
        }
        // A photo needs either a real location in state or the missing-location setting enabled;
        // otherwise the flow completes empty.
        if (isMissingLocationEnabled || state.photoLocation !is NonePhotoLocationUiModel) {
            val sequenceId = state.lastCurrentSequence?.id

            // Without a current sequence id no photo is taken and no actions are emitted.
            if (sequenceId != null) {
                takePhoto(
                    sequenceId,
                    state.photoLocation,
                    Metadata(userHeading = state.userHeading),
                    state.isPreferSdCardStorage
                )

                // For panorama=true the mode becomes Sequence(recording=true, panoramaShots=1);
                // otherwise panoramaShots is null.
                val cameraModeAction = with(CameraMode.Sequence(recording = true, panoramaShots = if (panorama) 1 else null)) {
                    UpdateCameraMode(this)
                }

                val actions = buildList {
                    // Brightness is raised only on the first photo of a sequence, and only while
                    // low-brightness mode is enabled.
                    if (isLowBrightnessEnabled && state.isFirstTakePhotoOnSequence) {
                        add(UpdateBrightnessAction(true))
                    }
                    add(UpdateDialogStateAction(CameraDialogState.Closed))
                    add(
                        cameraModeAction
                    )
                    // Flash is forced OFF every time a photo is recorded.
                    add(UpdateFlashModeAction(FlashModeUiModel.OFF))
                }
                emit(actions)
            }
        }
    }
}
