/*
 * Sealed contract for a coordinate pair with an optional accuracy in meters.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

sealed interface GeoPositionUiModel {
    val latitude: Double
    val longitude: Double
    val accuracyMeters: Float?
}
