/*
 * Adapts an Android Location to both location interfaces, reading coordinates from it on each
 * access.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

import android.location.Location

data class GpsUserLocationUiModel(
    val location: Location,
) : PhotoLocationUiModel, GeoPositionUiModel {
    override val latitude: Double
        get() = location.latitude

    override val longitude: Double
        get() = location.longitude

    /**
     * Null when hasAccuracy() is false.
     */
    override val accuracyMeters: Float?
        get() = location.takeIf { it.hasAccuracy() }?.accuracy
}
