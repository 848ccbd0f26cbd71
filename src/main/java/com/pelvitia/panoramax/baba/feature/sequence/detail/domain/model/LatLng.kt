package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model

/**
 * A photo location in decimal degrees.
 */
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
