/*
 * Auto-capture settings: on or off, distance step in meters, and the turn threshold.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

data class CaptureTrigger(val enabled: Boolean, val distanceMeters: Int, val rotationDegrees: Int)
