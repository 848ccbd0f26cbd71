/*
 * Pairs an enabled flag with whole-number distance in meters and rotation in degrees.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

data class CaptureTriggerUiModel(
    val enabled: Boolean,
    val distanceMeters: Int,
    val rotationDegrees: Int,
)
