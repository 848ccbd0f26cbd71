/*
 * Holds coordinates set directly, along with the user's location and a direction, and its accuracy
 * is always null.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.model

data class ManualPhotoLocationUiModel(
    override val latitude: Double,
    override val longitude: Double,
    val userLocation: PhotoLocationUiModel,
    val direction: Float,
) : PhotoLocationUiModel, GeoPositionUiModel {
    override val accuracyMeters: Float?
        get() = null
}
