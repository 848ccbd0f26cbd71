/*
 * Keeps one CameraExtension sample as a stored composable lambda whose mode-selection callback
 * ignores the chosen mode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

/**
 * Internal, so only this module sees the lambda; it is created once, when the object is first
 * used.
 */
internal object ComposableSingletonsCameraExtensionKt {

    // Sample CameraExtension with AUTO selected among AUTO and HDR.
    val `lambda$_1048739480`: @Composable () -> Unit = {
        CameraExtension(
            cameraExtensionModeValue = CameraExtensionModeValue.AUTO,
            cameraExtensionModeValues = persistentListOf(
                CameraExtensionModeValue.AUTO,
                CameraExtensionModeValue.HDR
            ),
            onCameraExtensionModeSelected = {},
        )
    }
}
