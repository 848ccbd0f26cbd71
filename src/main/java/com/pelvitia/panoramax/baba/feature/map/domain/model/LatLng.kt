package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * A geographic position in decimal degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
