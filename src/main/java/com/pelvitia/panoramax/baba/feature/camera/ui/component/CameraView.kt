/*
 * Shows a CameraX preview in Compose and passes user input and camera settings into a CameraState
 * holder. On first composition CameraView lists the sensors, reports them to the caller and picks
 * one if none was given. Separate effects then rebind the camera when the sensor, crop mode,
 * extension, target ratio or display rotation change, and apply zoom, flash or torch, and focus
 * mode. The preview is composed only once CameraState exposes a surface request. Taps are shifted
 * by the viewfinder's position and mapped into camera coordinates for focusing, and pinches scale
 * the zoom within the camera's limits.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.Rational
import android.util.Size
import android.view.WindowManager
import androidx.camera.compose.CameraXViewfinder
import androidx.camera.core.ImageCapture
import androidx.camera.viewfinder.compose.MutableCoordinateTransformer
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraSensor
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toFlashMode
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import kotlinx.coroutines.delay
import kotlin.ranges.coerceIn

/**
 * Keyed on context and lifecycle owner, so a new CameraState is built only when either of them
 * changes.
 */
@Composable
private fun rememberCameraState(
    context: Context = LocalContext.current,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) = remember(context, lifecycleOwner) { CameraState(context, lifecycleOwner) }

@Composable
fun CameraView(
    cameraSensor: CameraSensorUiModel?,
    cropMode: CropModeUiModel,
    zoomRatio: Float,
    cameraExtension: CameraExtensionModeUiModel,
    focusMode: FocusModeUiModel,
    flashMode: FlashModeUiModel,
    modifier: Modifier = Modifier,
    onFocus: suspend (() -> Unit) -> Unit = {
        delay(1000L)
        it()
    },
    onZoomRatioChanged: (Float) -> Unit = {},
    onCameraSensors: (List<CameraSensorUiModel>) -> Unit = {},
    imageCapture: ImageCapture = remember { ImageCapture.Builder().build() },
    content: @Composable () -> Unit = {},
) {
    val cameraState = rememberCameraState()
    val context = LocalContext.current
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    val configuration = LocalConfiguration.current

    // Keyed on cameraSensor, so a new argument resets the local choice; null stays null until the
    // sensor-listing effect fills it in.
    var currentSensor by remember(cameraSensor) { mutableStateOf(cameraSensor?.toCameraSensor()) }

    val transformer = remember { MutableCoordinateTransformer() }

    // Keyed on configuration so that rotation is read again after a configuration change; API 30
    // and later use the context's display, and older versions use the deprecated WindowManager
    // path.
    val displayRotation = remember(configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display.rotation
        } else {
            @Suppress("DEPRECATION")
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.rotation
        }
    }

    val targetRational = remember(cropMode, configuration) {
        calculateTargetRational(cropMode, configuration)
    }

    var tapOffset by remember { mutableStateOf(Offset.Zero) }
    var cameraOffset by remember { mutableStateOf(Offset.Zero) }

    // The Unit key makes this run once each time CameraView enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val sensors = cameraState.getSensors()
        onCameraSensors(sensors.map { it.toCameraSensorUiModel() })
        // Without a selection, prefer the sensor with no intrinsic zoom, else the first one
        if (currentSensor == null) {
            currentSensor = sensors.find { it.intrinsicZoomRatio == 1f } ?: sensors.firstOrNull()
        }
    }

    // A change in any key cancels the previous bind and binds again; zoomRatio is not a key, so it
    // is only read at bind time.
    LaunchedEffect(
        currentSensor,
        cropMode,
        cameraExtension,
        targetRational,
        displayRotation
    ) {
        cameraState.bindCamera(
            currentSensor,
            imageCapture,
            zoomRatio,
            targetRational,
            cameraExtension,
            displayRotation
        )
    }

    // Restarts only on lifecycle changes, so the caller's zoom is reapplied each time the screen
    // reaches RESUMED.
    LaunchedEffect(lifecycleState) {
        if (lifecycleState == Lifecycle.State.RESUMED) {
            cameraState.setZoomRatio(zoomRatio)
        }
    }

    val camera = cameraState.camera
    // Keying on camera reapplies flash and torch after a rebind creates a new camera instance.
    LaunchedEffect(flashMode, camera) {
        imageCapture.flashMode = flashMode.toFlashMode()
        // The torch stays lit only for ALWAYS; every other mode is left to ImageCapture's flash
        // setting.
        cameraState.enableTorch(flashMode == FlashModeUiModel.ALWAYS)
    }

    LaunchedEffect(focusMode, cameraState.camera) {
        cameraState.focusInfinity(focusMode == FocusModeUiModel.INFINITY)
    }

    cameraState.surfaceRequest?.let { request ->
        Box(
            modifier = modifier
                .background(Color.Black)
                .cameraInputModifiers(
                    cameraState = cameraState,
                    focusMode = focusMode,
                    transformer = transformer,
                    resolution = request.resolution,
                    cameraOffset = cameraOffset,
                    onZoomRatioChanged = onZoomRatioChanged,
                    onTap = { tapOffset = it }
                )
        ) {
            CameraXViewfinder(
                surfaceRequest = request,
                modifier = Modifier
                    .viewfinderSize(cropMode, targetRational)
                    .align(Alignment.Center)
                    .onGloballyPositioned { coordinates ->
                        cameraOffset = coordinates.positionInParent()
                    },
                coordinateTransformer = transformer
            )
            FocusTap(
                offset = tapOffset,
                onFocus = { onFocus { tapOffset = Offset.Zero } }
            ) {
            }
            content()
        }
    }
}

/**
 * FULL uses the screen's dp size, for example 400 by 800 dp gives a 400/800 ratio; any orientation
 * other than portrait gets the landscape forms.
 */
private fun calculateTargetRational(cropMode: CropModeUiModel, config: Configuration): Rational {
    val isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT
    return when (cropMode) {
        CropModeUiModel.FULL -> Rational(config.screenWidthDp, config.screenHeightDp)
        CropModeUiModel.WIDE -> if (isPortrait) Rational(9, 16) else Rational(16, 9)
        CropModeUiModel.STANDARD -> if (isPortrait) Rational(3, 4) else Rational(4, 3)
    }
}

/**
 * FULL ignores the ratio and fills the space; otherwise width over height is used, for example 3/4
 * makes the width 0.75 of the height.
 */
private fun Modifier.viewfinderSize(cropMode: CropModeUiModel, ratio: Rational): Modifier {
    return then(
        if (cropMode == CropModeUiModel.FULL) {
            Modifier.fillMaxSize()
        } else {
            Modifier.aspectRatio(ratio.numerator.toFloat() / ratio.denominator)
        }
    )
}

private fun Modifier.cameraInputModifiers(
    cameraState: CameraState,
    focusMode: FocusModeUiModel,
    transformer: MutableCoordinateTransformer,
    resolution: Size,
    cameraOffset: Offset,
    onZoomRatioChanged: (Float) -> Unit,
    onTap: (Offset) -> Unit,
): Modifier = this
    .pointerInput(cameraState, focusMode, cameraOffset) {
        detectTapGestures { uiOffset ->
            if (focusMode != FocusModeUiModel.INFINITY) {
                onTap(uiOffset)
                // A tap at (200, 500) with the viewfinder at (0, 100) becomes (200, 400) in
                // viewfinder space before the transformer maps it to camera coordinates.
                val input = with(transformer) { (uiOffset - cameraOffset).transform() }
                // The last argument is true only for MANUEL.
                cameraState.launchFocus(
                    input,
                    resolution,
                    focusMode == FocusModeUiModel.MANUEL
                )
            }
        }
    }
    .pointerInput(cameraState) {
        // zoom is the pinch factor for each gesture event, and it multiplies the camera's current
        // ratio.
        detectTransformGestures(false) { _, _, zoom, _ ->
            cameraState.camera?.cameraInfo?.zoomState?.value?.let {
                // For example, a current ratio of 2.0 times a factor of 1.5 gives 3.0, which is
                // cut to 2.5 if that is the maximum; nothing happens while the camera or its zoom
                // state is absent.
                val newZoom = (it.zoomRatio * zoom)
                    .coerceIn(it.minZoomRatio, it.maxZoomRatio)

                cameraState.setZoomRatio(newZoom)
                // The caller is told the clamped value, so its zoomRatio matches what the camera
                // was given.
                onZoomRatioChanged(newZoom)
            }
        }
    }

/**
 * With a null sensor the first-run effect picks one, and the no-op onFocus means the tap indicator
 * is never cleared.
 */
@Preview
@Composable
private fun CameraViewPreview() {
    AppTheme {
        CameraView(
            cameraSensor = null,
            cropMode = CropModeUiModel.STANDARD,
            zoomRatio = 1f,
            cameraExtension = CameraExtensionModeUiModel.NONE,
            focusMode = FocusModeUiModel.AUTO,
            flashMode = FlashModeUiModel.OFF,
            onFocus = { },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
