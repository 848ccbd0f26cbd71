/*
 * Holds composable lambdas that draw camera UI components with fixed states and do-nothing
 * callbacks, plus a tooling preview of the inner camera content. Each lambda is built once when
 * the object is first used, and it draws its component only when invoked inside a composition.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CropModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FlashModeUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.FocusModeUiModel

/**
 * Shared composable lambdas of the camera components, with fixed states and no-op callbacks.
 */
internal object ComposableSingletons {
    /**
     * These arguments are positional, so they depend on the parameter order of CameraView.
     */
    val lambda276015492: @Composable () -> Unit = {
        CameraView(
            null,
            CropModeUiModel.STANDARD,
            1f,
            CameraExtensionModeUiModel.NONE,
            FocusModeUiModel.AUTO,
            FlashModeUiModel.OFF
        )
    }

    /**
     * Emits no UI, so it can fill a composable slot with nothing.
     */
    val lambda1049691172: @Composable () -> Unit = {}

    /**
     * Because onCropChange ignores taps, the selection stays FULL.
     */
    val lambda1533366030: @Composable () -> Unit = {
        CropSettings(
            selectedCrop = CropValue.FULL,
            onCropChange = {})
    }

    val lambda1123064792: @Composable () -> Unit = {
        CircleFocus()
    }

    val lambda1911932486: @Composable () -> Unit = {
        CropIcon(
            cropValue = CropValue.FULL,
            isSelected = true,
            onCropChange = {},
        )
    }

    /**
     * Draws the layout with the start state while isRecording is true.
     */
    val lambda225891000: @Composable () -> Unit = {
        CameraSettingsActionLayout(
            cameraState = CameraUiState.start(),
            isRecording = true,
            onSensorChange = {},
            onExtensionModeChange = {},
            onFocusModeChange = {},
            onFlashModeChange = {},
            onTimerModeChange = {},
            onCropModeChange = {},
        )
    }

    /**
     * Draws the same content as lambda1123064792.
     */
    val lambda1834813343: @Composable () -> Unit = {
        CircleFocus()
    }

    internal object CameraInnerContentKt {
        /**
         * Wraps the private preview so code outside this file can invoke it.
         */
        val lambda: @Composable (() -> Unit) = { CameraInnerContentPreview() }
    }
}

/**
 * The Preview annotation lets the IDE render this function without a device.
 */
@Preview
@Composable
private fun CameraInnerContentPreview() {
    // Every callback is a no-op, and onPositionChanged ignores both of its arguments.
    CameraInnerContent(
        state = CameraUiState.start(),
        hasPermission = true,
        onSensorSelected = {},
        onExtensionModeSelected = {},
        onFocusModeSelected = {},
        onFlashModeSelected = {},
        onTimerModeSelected = {},
        onCropModeSelected = {},
        onTriggerFlash = {},
        onLocationChanged = {},
        onZoomChanged = {},
        onEnabledChanged = {},
        onPositionChanged = { _, _ -> },
        onTriggerClicked = {},
        onTriggerLongPress = {},
        onCameraModeSelected = {},
        onNavigateBack = {},
        onToggleSensorCard = {},
        onToggleExtensionModeCard = {},
        onToggleFocusModeCard = {},
    )
}
