/*
 * Holds one composable lambda that renders CameraScreenContent as a standalone screen. It passes
 * CameraUiState.start() as the state, a newly built ImageCapture, a zoom getter that always
 * returns 1.0f, and a Modifier with nothing added. Every callback has an empty body, so nothing
 * the screen reports changes the state. Each callback is wrapped in remember, so recompositions
 * pass the same lambda instances.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.location.Location
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.TimerModeUiModel

/**
 * Because the lambda is stored in a val of this object, it is created once and every caller shares
 * that one instance.
 */
internal object `ComposableSingletons$CameraScreenContentKt` {
    /**
     * The 25 arguments are passed by position, so their order must match CameraScreenContent's
     * parameter list. Many callbacks share the type () -> Unit, for example onCaptureClick,
     * onAddPhotoClick and onHelpClick. Reordering those parameters would still compile but would
     * route each click to the wrong callback.
     */
    internal val `lambda$1360543272`: @Composable () -> Unit = {
        val state = CameraUiState.start()
        val imageCapture = ImageCapture.Builder().build()
        val getCurrentZoomRatio = remember { { 1.0f } }
        val onSensorModeSelected = remember { { _: CameraSensorUiModel -> } }
        val onExtensionModeSelected = remember { { _: CameraExtensionModeUiModel -> } }
        val onFocusModeSelected = remember { { _: FocusModeUiModel -> } }
        val onFlashModeSelected = remember { { _: FlashModeUiModel -> } }
        val onTimerModeSelected = remember { { _: TimerModeUiModel -> } }
        val onCropModeSelected = remember { { _: CropModeUiModel -> } }
        val onCaptureClick = remember { { } }
        val onDeviceLocationChange = remember { { _: Location -> } }
        val onDeviceHeadingChange = remember { { _: Float -> } }
        val onCaptureAllowedChange = remember { { _: Boolean -> } }
        val onAddPhotoClick = remember { { } }
        val onManageTokenClick = remember { { } }
        val onCameraMaxZoomRatioChange = remember { { _: Double, _: Double -> } }
        val onCameraModeSelected = remember { { _: CameraMode -> } }
        val onAnnotateClick = remember { { } }
        val onShareClick = remember { { } }
        val onReportError = remember { { } }
        val onHelpClick = remember { { } }
        val onZoomRatioChange = remember { { _: Float -> } }
        val onAvailableSensorModesChange = remember { { _: List<CameraSensorUiModel> -> } }
        CameraScreenContent(state, getCurrentZoomRatio, true, imageCapture, onSensorModeSelected,
            onExtensionModeSelected, onFocusModeSelected, onFlashModeSelected,
            onTimerModeSelected, onCropModeSelected, onCaptureClick, onDeviceLocationChange,
            onDeviceHeadingChange, onCaptureAllowedChange, onAddPhotoClick, onManageTokenClick,
            onCameraMaxZoomRatioChange, onCameraModeSelected, onAnnotateClick, onShareClick,
            onReportError, onHelpClick, onZoomRatioChange, onAvailableSensorModesChange, Modifier)

    }
}
