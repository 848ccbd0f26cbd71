/*
 * Holds the whole camera screen state as one immutable value, with a factory for the state shown
 * before any sensor, location or sequence is known. Changes are made by copying this value with
 * some fields replaced, so every reader sees one consistent snapshot.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CaptureTriggerUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel

/**
 * Every property is a val, so an update means calling the generated copy() with the changed
 * fields. Equality covers all nineteen constructor fields, so two states compare equal only when
 * each field matches. lastCurrentSequence and cameraSensorSelected may be null. cameraSensors may
 * be empty, and nothing here requires the selected sensor to appear in that list.
 */
data class CameraUiState(
    val mapStyle: MapStyleUiModel,
    val lastCurrentSequence: SequenceUiModel?,
    val flashMode: FlashModeUiModel,
    val focusMode: FocusModeUiModel,
    val cameraExtensionMode: CameraExtensionModeUiModel,
    val timerMode: TimerModeUiModel,
    val cropMode: CropModeUiModel,
    val gpsEnabled: Boolean,
    val cameraMode: CameraMode,
    val cameraSensorSelected: CameraSensorUiModel?,
    val cameraSensors : List<CameraSensorUiModel>,
    val dialogState: CameraDialogState,
    val photoLocation: PhotoLocationUiModel,
    val isLowBrightness: Boolean,
    val userHeading: Float,
    val zoomRatio: Float,
    val isPreferSdCardStorage: Boolean,
    val isShowAccuracyEnabled: Boolean,
    val captureTrigger: CaptureTriggerUiModel,
) {
    /**
     * True until the sequence being started records, so a recording start reads its first shot.
     */
    val isFirstTakePhotoOnSequence: Boolean
        get() = !cameraMode.isRecording

    /**
     * Holds only the factory, so no shared mutable state lives here.
     */
    companion object {
        /**
         * Each call builds a new default state: Photo mode, the dialog Closed, GPS off, no photo
         * location, heading 0, and zoom set to INITIAL_ZOOM_VALUE. The sensor list starts empty
         * with none selected. The capture trigger starts with true and the default distance and
         * rotation constants.
         */
        fun start() = CameraUiState(
            mapStyle = MapStyleUiModel.LIBERTY,
            lastCurrentSequence = null,
            flashMode = FlashModeUiModel.OFF,
            timerMode = TimerModeUiModel.ONE,
            cropMode = CropModeUiModel.FULL,
            cameraExtensionMode = CameraExtensionModeUiModel.NONE,
            focusMode = FocusModeUiModel.AUTO,
            gpsEnabled = false,
            cameraSensors = emptyList(),
            dialogState = CameraDialogState.Closed,
            cameraSensorSelected = null,
            cameraMode = CameraMode.Photo,
            photoLocation = NonePhotoLocationUiModel,
            isLowBrightness = false,
            userHeading = 0F,
            zoomRatio = INITIAL_ZOOM_VALUE,
            isPreferSdCardStorage = false,
            isShowAccuracyEnabled = false,
            captureTrigger = CaptureTriggerUiModel(true, DEFAULT_CAPTURE_DISTANCE_METERS, DEFAULT_CAPTURE_ROTATION_DEGREES),
        )
    }
}
