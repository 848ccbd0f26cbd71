/*
 * Runs after each capture completes and, while a sequence is recording, schedules the next one. It
 * first reports the capture, then either ends a full panorama or paces the next shot against the
 * capture timestamp. Shots that start too late are counted as failures. For panoramas and capture
 * triggers it waits for a fresher state, then calls takePhoto with it, after all action lists for
 * this step have been emitted.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toDomain
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateBrightnessAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdatePanoramaShotsAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateSequenceFailedPhotosCountAction
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.math.abs
import kotlin.math.max
import kotlin.time.Clock
import kotlin.time.Duration.Companion.milliseconds

/**
 * Fixed spacing between panorama shots, used instead of the timer-mode delay.
 */
private const val PANORAMA_MIN_DELAY_MS = 700L

/**
 * Lateness tolerance: a shot is counted as failed only when it is more than this many ms past its
 * target.
 */
private const val MAX_ALLOWED_DELAY_MS = 150L

/**
 * The count must exceed this, so the 11th late shot raises the error dialog.
 */
private const val MAX_FAILED_PHOTOS_COUNT = 10

/**
 * A panorama ends once the shot count reaches this value, checked before the next shot.
 */
const val PANORAMA_SHOTS = 12

/**
 * timestamp is in epoch milliseconds and is compared with the system clock to pace the next
 * capture.
 */
class OnTakenPhotoEffect(
    val timestamp: Long,
    val takePhoto: suspend (
        photoLocation: PhotoLocationUiModel,
        metadata: Metadata,
        isPreferSdCardStorage: Boolean
    ) -> Unit,
    private val onTakenPhoto: suspend () -> Unit,
    private val awaitNextCapture: (suspend () -> CameraUiState?)? = null
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // Runs for every state, even when not recording.
        onTakenPhoto()

        if (!state.cameraMode.isRecording) return@flow

        val cameraMode = state.cameraMode
        // Recording is treated as Sequence mode; a null panoramaShots means a timed sequence
        // rather than a panorama.
        val currentShots = (cameraMode as CameraMode.Sequence).panoramaShots
        if (currentShots != null && currentShots >= PANORAMA_SHOTS) {
            emit(listOf(UpdateBrightnessAction(false), UpdateCameraMode(CameraMode.Sequence(false))))
            return@flow
        }

        val targetDelay = if (currentShots != null) {
            PANORAMA_MIN_DELAY_MS
        } else {
            state.timerMode.toDomain().delayInMs
        }
        val now = Clock.System.now().toEpochMilliseconds()
        val elapsedTime = now - timestamp
        // Example with target 700: a capture 500 ms ago leaves 200, so it waits 200 ms; 900 ms ago
        // gives -200, past the 150 tolerance, so it counts as failed; 800 ms ago gives -100, which
        // passes silently.
        val remainingDelay = targetDelay - elapsedTime

        // Equivalent to remainingDelay > 0.
        if (max(0L, remainingDelay) > 0) {
            delay(remainingDelay.milliseconds)
        } else if (abs(remainingDelay) > MAX_ALLOWED_DELAY_MS) {
            // A late shot is still taken below; past the limit the error dialog is shown and
            // brightness turned off, but this flow continues.
            val failedPhotosCount = (state.cameraMode as CameraMode.Sequence).failedPhotosCount + 1
            emit(
                buildList {
                    add(UpdateSequenceFailedPhotosCountAction(failedPhotosCount))
                    if (failedPhotosCount > MAX_FAILED_PHOTOS_COUNT) {
                        add(UpdateDialogStateAction(CameraDialogState.TakeSequenceError))
                        add(UpdateBrightnessAction(false))
                    }
                },
            )
        }

        // Panorama shots and capture triggers wait for the next capture state before shooting
        val freshState = if (currentShots != null || state.captureTrigger.enabled) {
            // A missing callback or a null result ends the effect without shooting.
            awaitNextCapture?.invoke()
        } else {
            state
        } ?: return@flow

        // Recording may have stopped during the delay or wait, so the fresh state is checked
        // again.
        if (!freshState.cameraMode.isRecording) return@flow

        if (currentShots != null) {
            emit(listOf(UpdatePanoramaShotsAction(currentShots + 1)))
        }

        // Location, heading and storage preference come from the fresh state, not the state passed
        // to execute.
        takePhoto(freshState.photoLocation, Metadata(freshState.userHeading), freshState.isPreferSdCardStorage)
    }
}
