// Stand-in for the MapLibre renderer (native, not run here): geographic values with spherical math.
package org.maplibre.android.geometry

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private const val EARTH_RADIUS_METERS = 6378137.0

/**
 * Takes any latitude and longitude, NaN included; MapLibre's LatLng throws for NaN or for a
 * latitude beyond ±90.
 */
data class LatLng(var latitude: Double = 0.0, var longitude: Double = 0.0) {
    /** Great-circle (haversine) distance in meters. */
    fun distanceTo(other: LatLng): Double {
        val lat1 = Math.toRadians(latitude)
        val lat2 = Math.toRadians(other.latitude)
        val deltaLat = lat2 - lat1
        val deltaLng = Math.toRadians(other.longitude - longitude)
        val a = sin(deltaLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(deltaLng / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }
}

data class LatLngBounds(
    val latitudeNorth: Double,
    val longitudeEast: Double,
    val latitudeSouth: Double,
    val longitudeWest: Double,
) {
    val northWest: LatLng get() = LatLng(latitudeNorth, longitudeWest)
    val southEast: LatLng get() = LatLng(latitudeSouth, longitudeEast)
}

class VisibleRegion(val latLngBounds: LatLngBounds)
