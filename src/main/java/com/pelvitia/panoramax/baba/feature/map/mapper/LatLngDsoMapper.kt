/*
 * Converts a stored position into the map domain's LatLng by unwrapping its latitude and longitude
 * value holders.
 */
package com.pelvitia.panoramax.baba.feature.map.mapper

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.lib.ssot.api.model.LatLngDso

fun LatLngDso.toDomain(): LatLng = LatLng(
    latitude = latitude.value,
    longitude = longitude.value,
)
