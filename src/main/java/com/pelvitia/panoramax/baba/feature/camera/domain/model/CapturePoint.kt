/*
 * Holds one capture's optional coordinates, accuracy and heading; hasPosition requires both
 * coordinates to be present.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.model

data class CapturePoint(
    val latitude: Double?,
    val longitude: Double?,
    val accuracyMeters: Float?,
    val headingDegrees: Float
) {
    val hasPosition: Boolean get() = latitude != null && longitude != null
}
