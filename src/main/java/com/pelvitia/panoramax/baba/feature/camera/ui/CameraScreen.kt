/*
 * Hosts the camera screen. It reads state from CameraViewModel, builds one ImageCapture use case,
 * and passes each user action from the content and dialogs back to the view model as a callback.
 * One-shot events from the view model are collected in a coroutine and handed to
 * handleCameraEvent, together with the capture object, the location permission holder and the flag
 * that drives a short black flash overlay. Location permission is checked again on every lifecycle
 * start. When GPS is off or coarse permission is missing, the view model is told there is no user
 * location.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import androidx.camera.core.ImageCapture
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.core.ui.component.KeepScreenOn
import com.pelvitia.panoramax.baba.core.ui.component.SensorOrientationScreen
import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraDialogs
import com.pelvitia.panoramax.baba.feature.camera.ui.component.CameraScreenContent
import com.pelvitia.panoramax.baba.feature.camera.ui.component.LowBrightness
import com.pelvitia.panoramax.baba.feature.camera.ui.component.VolumeHandler
import com.pelvitia.panoramax.baba.feature.camera.ui.model.GpsUserLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.RequiredLocationPermission
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.rememberLocationPermission
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun CameraScreen(
    goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    modifier: Modifier = Modifier,
    cameraViewModel: CameraViewModel = koinViewModel(),
) {
    val uiState by cameraViewModel.uiState.collectAsStateWithLifecycle()

    // Also passed to handleCameraEvent. While true, the alpha below animates toward 1, and the
    // finished listener sets it back to false so the overlay fades out again.
    val shouldAnimate = remember {
        mutableStateOf(false)
    }

    // Each leg of the animation lasts 75 ms, so one full flash (0 to 1 and back to 0) takes about
    // 150 ms.
    val animAlpha by animateFloatAsState(
        targetValue = if (shouldAnimate.value) 1f else 0f,
        animationSpec = tween(75),
        finishedListener = {
            shouldAnimate.value = false
        },
    )

    val context = LocalContext.current
    // Remembered without keys, so the capture mode is fixed by the camera mode seen at first
    // composition. Later changes to uiState.cameraMode do not rebuild it. Photo mode gets zero
    // shutter lag; every other mode gets minimized latency.
    val imageCapture = remember {
        ImageCapture.Builder()
            .setCaptureMode(if (uiState.cameraMode.isPhotoMode) ImageCapture.CAPTURE_MODE_ZERO_SHUTTER_LAG else ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
    }

    val permission = RequiredLocationPermission.FINE
    // Fine location is the minimum level required. A location failure is reported to the view
    // model as GPS disabled, and airplane mode has its own callback.
    val locationPermission = rememberLocationPermission(
        minimumPermissionLevel = permission,
        onPermissionFailure = { cameraViewModel.onLocationPermissionFailure() },
        onGpsEnabled = { cameraViewModel.onGpsEnabled(true) },
        onLocationFailure = { cameraViewModel.onGpsEnabled(false) },
        onAirplaneMode = { cameraViewModel.onGpsNotEnableAirplaneMode() },
    )

    SensorOrientationScreen()
    KeepScreenOn()

    val onVolumeUp = {
        cameraViewModel.onVolumeClick()
    }

    // Keyed on the view model, so the collector restarts only if the instance changes.
    // collectLatest cancels the handling of an event if a newer one arrives before it finishes.
    LaunchedEffect(cameraViewModel) {
        cameraViewModel.event.collectLatest {
            handleCameraEvent(
                event = it,
                context = context,
                imageCapture = imageCapture,
                goSequence = goSequence,
                locationPermission = locationPermission,
                shouldAnimate = shouldAnimate,
                cameraViewModel = cameraViewModel,
            )
        }
    }

    // Runs on each ON_START, so the permission and GPS check repeats whenever the screen comes
    // back to the foreground. Nothing needs undoing on stop.
    LifecycleStartEffect(Unit) {
        locationPermission.launchPermissionCheck()
        onStopOrDispose {}
    }

    // True only when GPS is enabled and coarse permission is granted. Because uiState is read
    // inside derivedStateOf, the value updates when either input changes.
    val displayUserLocation by remember {
        derivedStateOf {
            uiState.gpsEnabled && locationPermission.coarseLocationGranted
        }
    }

    LaunchedEffect(
        key1 = displayUserLocation,
    ) {
        // Only the false case is pushed here; when true, positions arrive through
        // onPositionChange. For example, turning GPS off flips the key to false and clears the
        // location to NonePhotoLocationUiModel.
        if (!displayUserLocation) {
            cameraViewModel.onUserLocationChanged(NonePhotoLocationUiModel)
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The alpha is passed as a lambda, so the animated value is read inside the child rather
        // than here.
        CameraScreenContent(
            uiState = uiState,
            blackScreenAlpha = { animAlpha },
            displayUserLocation = displayUserLocation,
            imageCapture = imageCapture,
            onCameraSensorChanged = { cameraViewModel.onCameraSensorChanged(it) },
            onCameraExtensionModeChanged = { cameraViewModel.onCameraExtensionModeChanged(it) },
            onFocusModeChanged = { cameraViewModel.onFocusModeChanged(it) },
            onFlashModeChanged = { cameraViewModel.onFlashModeChanged(it) },
            onTimerModeChanged = { cameraViewModel.onTimerModeChanged(it) },
            onCropModeChanged = { cameraViewModel.onCropModeChanged(it) },
            onNewSequenceClick = { cameraViewModel.onNewSequence() },
            onPositionChange = { cameraViewModel.onUserLocationChanged(GpsUserLocationUiModel(it)) },
            onCompassChanged = { cameraViewModel.onCompassChanged(it) },
            onGpsStatusChanged = { cameraViewModel.onGpsEnabled(it) },
            onMapStyleChangedClick = { cameraViewModel.onMapStyleChangedClick() },
            onSequenceClick = { cameraViewModel.onSequenceClick() },
            onManualPhotoLocationSelected = { latitude, longitude ->
                cameraViewModel.onManualPhotoLocationSelected(
                    latitude = latitude,
                    longitude = longitude,
                )
            },
            onCameraModeClick = { cameraViewModel.onCameraModeClick(it) },
            onTakePhotoClick = { cameraViewModel.onTakePhoto() },
            onStartRecordSequenceClick = { cameraViewModel.onRecordSequence() },
            onPanoramaClick = { cameraViewModel.onPanoramaClick() },
            onStopRecordSequenceClick = { cameraViewModel.onStopSequence() },
            onZoomRatioChanged = { cameraViewModel.onZoomRatioChanged(it) },
            onCameraSensors = { cameraViewModel.onCameraSensors(it) },
        )

        // Declared after the content inside the Box, so the dialogs draw on top of it.
        CameraDialogs(
            uiState = uiState,
            onNewSequenceConfirm = { cameraViewModel.onNewSequence() },
            onRecordSequenceConfirm = { cameraViewModel.onRecordSequenceConfirm() },
            onMapStyleChanged = { cameraViewModel.onMapStyleChangedConfirm(it) },
            onDirectionSelected = { cameraViewModel.onManualPhotoDirectionSelected(it) },
            onDismissDialog = { cameraViewModel.onDismissDialog() },
        )

        // Low brightness
        if (uiState.isLowBrightness) {
            // Drawn after the content and dialogs, so it covers both. A tap is reported to the
            // view model.
            LowBrightness(
                onClick = { cameraViewModel.onLowBrightnessScreenTap() },
            )
        }

        // A volume key press goes to the view model's onVolumeClick through onVolumeUp.
        VolumeHandler(
            onVolumeClick = {
                onVolumeUp()
            },
        )
    }
}
