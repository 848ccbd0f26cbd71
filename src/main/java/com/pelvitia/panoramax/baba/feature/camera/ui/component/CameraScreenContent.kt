/*
 * Builds the camera screen by stacking the live camera preview, a full-screen black overlay whose
 * opacity comes from a lambda, and the controls layer on top, all passed to CameraPermission as
 * its content. Data flows one way. uiState supplies the sensor, crop, zoom, focus, flash and
 * extension settings to the preview and the whole state to the inner content. Events from the
 * user, location, compass and camera go back out through the callback parameters. Outside photo
 * mode, the extension is forced to NONE and flash to OFF before they reach the preview.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.location.Location
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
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
import com.pelvitia.panoramax.baba.feature.camera.ui.permission.CameraPermission

/**
 * Holds no state of its own: every value comes from uiState or the parameters, and every change is
 * reported through a callback for the caller to apply. blackScreenAlpha is a lambda rather than a
 * Float so that it is read inside the graphicsLayer block, where a new value updates the layer
 * without recomposing this function. For example, 0f leaves the preview visible and 1f covers it
 * in solid black.
 */
@Composable
internal fun CameraScreenContent(
    uiState: CameraUiState,
    blackScreenAlpha: () -> Float,
    displayUserLocation: Boolean,
    imageCapture: ImageCapture,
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
    onMapStyleChangedClick: () -> Unit,
    onSequenceClick: () -> Unit,
    onManualPhotoLocationSelected: (latitude: Double, longitude: Double) -> Unit,
    onCameraModeClick: (CameraMode) -> Unit,
    onTakePhotoClick: () -> Unit,
    onStartRecordSequenceClick: () -> Unit,
    onPanoramaClick: () -> Unit,
    onStopRecordSequenceClick: () -> Unit,
    onZoomRatioChanged: (Float) -> Unit,
    onCameraSensors: (List<CameraSensorUiModel>) -> Unit,
    modifier: Modifier = Modifier,
) {
    CameraPermission(
        modifier = modifier,
    ) {
        // Box draws its children in declaration order, so CameraView sits underneath and
        // CameraInnerContent is drawn over it.
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.TopStart,
        ) {
            // The overlay is passed as CameraView's content. graphicsLayer comes before
            // background, so the black fill is drawn inside the layer and fades with its alpha.
            // The layer block is remembered with blackScreenAlpha as its key, so the same block is
            // reused across recompositions until a different lambda is passed.
            CameraView(
                cameraSensor = uiState.cameraSensorSelected,
                cropMode = uiState.cropMode,
                zoomRatio = uiState.zoomRatio,
                cameraExtension =
                    if (uiState.cameraMode.isPhotoMode) {
                        // Only photo mode passes the user's chosen extension through to the
                        // preview.
                        uiState.cameraExtensionMode
                    } else {
                        // Any non-photo mode gets NONE here, whatever the stored choice is.
                        // uiState itself is not changed, so the stored extension applies again
                        // when the mode returns to photo.
                        CameraExtensionModeUiModel.NONE
                    },
                focusMode = uiState.focusMode,
                flashMode = if (uiState.cameraMode.isPhotoMode) uiState.flashMode else FlashModeUiModel.OFF,
                modifier = Modifier.fillMaxSize(),
                onZoomRatioChanged = onZoomRatioChanged,
                onCameraSensors = onCameraSensors,
                imageCapture = imageCapture,
                content = {
                    Box(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .graphicsLayer(
                                    remember<GraphicsLayerScope.() -> Unit>(blackScreenAlpha) {
                                        { alpha = blackScreenAlpha() }
                                    },
                                )
                                .background(Color.Black),
                    )
                },
            )
            // Receives the full uiState and every callback except zoom and the sensor list, which
            // go to CameraView instead. Its modifiers keep the controls clear of the status and
            // navigation bars and add 32dp at the bottom, while the preview beneath stays edge to
            // edge.
            CameraInnerContent(
                uiState = uiState,
                displayUserLocation = displayUserLocation,
                onCameraSensorChanged = onCameraSensorChanged,
                onCameraExtensionModeChanged = onCameraExtensionModeChanged,
                onFocusModeChanged = onFocusModeChanged,
                onFlashModeChanged = onFlashModeChanged,
                onTimerModeChanged = onTimerModeChanged,
                onCropModeChanged = onCropModeChanged,
                onNewSequenceClick = onNewSequenceClick,
                onPositionChange = onPositionChange,
                onCompassChanged = onCompassChanged,
                onGpsStatusChanged = onGpsStatusChanged,
                onManualPhotoLocationSelected = onManualPhotoLocationSelected,
                onMapStyleChangedClick = onMapStyleChangedClick,
                onSequenceClick = onSequenceClick,
                onCameraModeClick = onCameraModeClick,
                onTakePhotoClick = onTakePhotoClick,
                onStartRecordSequenceClick = onStartRecordSequenceClick,
                onStopRecordSequenceClick = onStopRecordSequenceClick,
                onPanoramaClick = onPanoramaClick,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(bottom = 32.dp),
            )
        }
    }
}

/**
 * Renders the screen with CameraUiState.start(), a default ImageCapture and no-op callbacks. The
 * alpha of 0f makes the black overlay fully transparent.
 */
@Preview
@Composable
private fun CameraScreenContentPreview() {
    AppTheme {
        CameraScreenContent(
            uiState = CameraUiState.start(),
            blackScreenAlpha = { 0f },
            displayUserLocation = false,
            imageCapture = ImageCapture.Builder().build(),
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
            onMapStyleChangedClick = {},
            onSequenceClick = {},
            onManualPhotoLocationSelected = { _, _ -> },
            onCameraModeClick = {},
            onTakePhotoClick = {},
            onStartRecordSequenceClick = {},
            onPanoramaClick = {},
            onStopRecordSequenceClick = {},
            onZoomRatioChanged = {},
            onCameraSensors = {},
        )
    }
}
