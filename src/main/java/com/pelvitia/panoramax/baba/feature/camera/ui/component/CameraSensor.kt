package com.pelvitia.panoramax.baba.feature.camera.ui.component

/**
 * As a data class, equality compares all four fields, including the extensions list element by
 * element.
 */
data class CameraSensor(
    val intrinsicZoomRatio: Float,
    val cameraId: String,
    val hasFlashUnit: Boolean,
    val extensions: List<CameraExtensionMode>,
)
