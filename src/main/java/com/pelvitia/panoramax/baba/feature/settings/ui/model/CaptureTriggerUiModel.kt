/*
 * Holds a capture trigger's on/off flag, distance and rotation for settings.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.model

data class CaptureTriggerUiModel(
    val enabled: Boolean,
    val distanceMeters: Int,
    val rotationDegrees: Int,
)
