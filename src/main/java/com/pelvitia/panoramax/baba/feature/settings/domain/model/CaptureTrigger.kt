package com.pelvitia.panoramax.baba.feature.settings.domain.model

/**
 * Distance and rotation are whole meters and degrees; nothing here bounds them.
 */
data class CaptureTrigger(
    val enabled: Boolean,
    val distanceMeters: Int, // in meters
    val rotationDegrees: Int, // in degrees
)
