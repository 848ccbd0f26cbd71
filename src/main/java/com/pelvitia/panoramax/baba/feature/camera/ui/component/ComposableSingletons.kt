package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState

internal object ComposableSingletons {
    internal object CameraInnerContentKt {
        /**
         * Created once on first access, this lambda lets module code render the private preview.
         */
        val lambda: @Composable (() -> Unit) = { CameraInnerContentPreview() }
    }
}

@Preview
@Composable
private fun CameraInnerContentPreview() {
    // Every callback is a no-op, so the preview shows only the start state with permission
    // granted; taps change nothing.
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
