/*
 * Builds the camera screen's control overlay by filling each slot of CameraInnerLayout from one
 * CameraUiState and passing every user action back out through the callback parameters, so the
 * composable holds no state of its own. The recording flag in uiState.cameraMode drives most
 * choices. While recording, the map thumbnail, settings and gallery stay composed but are
 * disabled, and the mode selector is removed. The secondary slot switches between creation
 * buttons, panorama progress or an extra shutter, depending on recording and panorama state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.location.Location
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel

/**
 * Passed as totalShots to PanoramaProgress, so the captured count is always shown against this
 * fixed total, for example 5 of 12.
 */
private const val PANORAMA_TOTAL_SHOTS = 12

/**
 * Camera screen controls (location, settings, action buttons) placed in the slots of [CameraInnerLayout].
 */
@Composable
fun CameraInnerContent(
    uiState: CameraUiState,
    displayUserLocation: Boolean,
    onCameraSensorChanged: (CameraSensorUiModel) -> Unit,
    onCameraExtensionModeChanged: (CameraExtensionModeUiModel) -> Unit,
    onFocusModeChanged: (FocusModeUiModel) -> Unit,
    onFlashModeChanged: (FlashModeUiModel) -> Unit,
    onTimerModeChanged: (TimerModeUiModel) -> Unit,
    onCropModeChanged: (CropModeUiModel) -> Unit,
    onNewSequenceClick: () -> Unit,
    onPositionChange: (Location) -> Unit,
    onCompassChanged: (Float) -> Unit,
    onGpsStatusChanged: (Boolean) -> Unit,
    onManualPhotoLocationSelected: (lat: Double, lon: Double) -> Unit,
    onMapStyleChangedClick: () -> Unit,
    onSequenceClick: () -> Unit,
    onCameraModeClick: (CameraMode) -> Unit,
    onTakePhotoClick: () -> Unit,
    onStartRecordSequenceClick: () -> Unit,
    onStopRecordSequenceClick: () -> Unit,
    onPanoramaClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each slot is a composable lambda, so a slot whose condition fails emits nothing and leaves
    // its space empty in the layout.
    CameraInnerLayout(
        modifier = modifier,
        mapPreview = {
            if (displayUserLocation) {
                // Composed only when displayUserLocation is true; position, compass, GPS and
                // manual-location events flow from here to the caller's callbacks.
                CameraMapThumbnail(
                    mapStyle = uiState.mapStyle,
                    isShowAccuracy = uiState.isShowAccuracyEnabled,
                    photoLocationUiModel = uiState.photoLocation,
                    enabled = !uiState.cameraMode.isRecording,
                    onPositionChange = onPositionChange,
                    onCompassChanged = onCompassChanged,
                    onGpsStatusChanged = onGpsStatusChanged,
                    onMapStyleChangedClick = onMapStyleChangedClick,
                    onManualPhotoLocationSelected = onManualPhotoLocationSelected
                )
            }
        },
        settingsAction = {
            CameraSettingsActionLayout(
                uiState = uiState,
                enabled = !uiState.cameraMode.isRecording,
                onCameraSensorChanged = onCameraSensorChanged,
                onCameraExtensionModeChanged = onCameraExtensionModeChanged,
                onFocusModeChanged = onFocusModeChanged,
                onFlashModeChanged = onFlashModeChanged,
                onTimerModeChanged = onTimerModeChanged,
                onCropModeChanged = onCropModeChanged
            )
        },
        primaryAction = {
            CameraButton(
                cameraMode = uiState.cameraMode,
                onTakePhotoClick = onTakePhotoClick,
                onStartRecordingClick = onStartRecordSequenceClick,
                onStopRecordingClick = onStopRecordSequenceClick
            )
        },
        galleryPreview = {
            uiState.lastCurrentSequence?.let { currentSequence ->
                currentSequence.lastPhotoThumbUri?.let {
                    // Shown only when both the last sequence and its thumbnail URI are non-null,
                    // so a sequence with no thumbnail leaves this slot empty.
                    Gallery(
                        uri = it,
                        totalPhotos = currentSequence.totalPhotos,
                        onClick = onSequenceClick,
                        enabled = !uiState.cameraMode.isRecording
                    )
                }
            }
        },
        switchCameraAction = {
            if (!uiState.cameraMode.isRecording) {
                // The mode selector is composed only while not recording.
                CameraMode(
                    cameraMode = uiState.cameraMode,
                    onCameraModeClick = onCameraModeClick
                )
            }
        },
        secondaryAction = {
            val panoramaState = (uiState.cameraMode as? CameraMode.Sequence)?.panoramaShots
            if (!uiState.cameraMode.isRecording) {
                // Both square buttons are 48 dp and spaced 8 dp apart.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The panorama button appears only in sequence mode, and its icon rotation
                    // comes from uiState.captureTrigger.rotationDegrees.
                    if (uiState.cameraMode.isSequenceMode) {
                        PanoramaButton(
                            rotationDegrees = uiState.captureTrigger.rotationDegrees,
                            onClick = onPanoramaClick,
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    // Shown whenever not recording, in every camera mode.
                    NewSequenceButton(
                        onClick = onNewSequenceClick,
                        modifier = Modifier.size(48.dp)
                    )
                }
            } else if (panoramaState != null) {
                // Reached only while recording, when cameraMode is a Sequence whose panoramaShots
                // is non-null; for example, panoramaShots = 3 shows 3 of 12.
                PanoramaProgress(
                    shotsCaptured = panoramaState,
                    totalShots = PANORAMA_TOTAL_SHOTS
                )
            } else {
                // Fallback while recording with no panorama count: a non-Sequence recording mode,
                // or a Sequence with null panoramaShots. It reuses onTakePhotoClick, the same
                // callback as the primary button's photo action, at a larger 60 dp size.
                PhotoCameraButton(
                    onTakePhotoClick = onTakePhotoClick,
                    modifier = Modifier.size(60.dp)
                )
            }
        }
    )
}

/**
 * Renders the overlay in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun CameraInnerContentPreview() {
    AppTheme {
        // Uses the start state with no-op callbacks; displayUserLocation is false, so the map
        // thumbnail slot stays empty.
        CameraInnerContent(
            uiState = CameraUiState.start(),
            displayUserLocation = false,
            onCameraSensorChanged = {},
            onCameraExtensionModeChanged = {},
            onFocusModeChanged = {},
            onFlashModeChanged = {},
            onTimerModeChanged = {},
            onCropModeChanged = {},
            onNewSequenceClick = {},
            onPositionChange = {},
            onCompassChanged = {},
            onGpsStatusChanged = {},
            onManualPhotoLocationSelected = { _, _ -> },
            onMapStyleChangedClick = {},
            onSequenceClick = {},
            onCameraModeClick = {},
            onTakePhotoClick = {},
            onStartRecordSequenceClick = {},
            onStopRecordSequenceClick = {},
            onPanoramaClick = {}
        )
    }
}
