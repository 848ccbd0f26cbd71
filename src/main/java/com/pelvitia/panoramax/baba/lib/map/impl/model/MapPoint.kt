/*
 * Parcelable latitude/longitude pair whose distance comes from its LatLng conversion.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapPoint(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Converts both points with toLatLng() and returns that type's distanceTo result.
     */
    fun distanceTo(other: MapPoint): Double {
        return this.toLatLng().distanceTo(other.toLatLng())
    }
}
