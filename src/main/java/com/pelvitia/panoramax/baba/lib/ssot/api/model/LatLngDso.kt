package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * Geographic location ([latitude], [longitude]).
 */
data class LatLngDso(
    val latitude: LatitudeDso,
    val longitude: LongitudeDso,
)
