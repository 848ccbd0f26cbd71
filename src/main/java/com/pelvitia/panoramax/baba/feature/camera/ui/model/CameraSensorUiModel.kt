/*
 * Bundles one camera's id, intrinsic zoom ratio, flash presence and supported extension modes.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

data class CameraSensorUiModel(
    val intrinsicZoomRatio: Float,
    val cameraId: String,
    val hasFlashUnit: Boolean,
    val extensionModes: List<CameraExtensionModeUiModel>,
)
