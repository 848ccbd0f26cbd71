/*
 * Holds a photo's id, map location and direction; Sequence lists these.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class PinPhoto(
    val id: String,
    val direction: Float,
    val location: LatLng,
)
