// Stand-in for the MapLibre renderer (native, not run here): camera values and updates. A negative
// zoom, tilt or bearing and a null target or padding mean "keep the map's current value".
package org.maplibre.android.camera

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

class CameraPosition(
    val target: LatLng?,
    val zoom: Double,
    val tilt: Double,
    val bearing: Double,
    val padding: DoubleArray?,
) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = -1.0
        private var tilt = -1.0
        private var bearing = -1.0
        private var padding: DoubleArray? = null

        fun target(target: LatLng?) = apply { this.target = target }

        fun zoom(zoom: Double) = apply { this.zoom = zoom }

        fun tilt(tilt: Double) = apply { this.tilt = tilt }

        fun bearing(bearing: Double) = apply { this.bearing = bearing }

        fun padding(padding: DoubleArray) = apply { this.padding = padding }

        fun build() = CameraPosition(target, zoom, tilt, bearing, padding)
    }

    override fun toString() =
        "CameraPosition(target=$target, zoom=$zoom, tilt=$tilt, bearing=$bearing, padding=${padding?.toList()})"
}

fun interface CameraUpdate {
    fun getCameraPosition(map: MapLibreMap): CameraPosition
}

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate = CameraUpdate { cameraPosition }

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraPositionUpdate(-1.0, latLng, -1.0, -1.0, -1.0, -1.0, -1.0, null)

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Double): CameraUpdate =
        CameraPositionUpdate(-1.0, latLng, -1.0, -1.0, -1.0, -1.0, zoom, null)

    class CameraPositionUpdate(
        val bearing: Double,
        val target: LatLng?,
        val centerAltitude: Double,
        val tilt: Double,
        val roll: Double,
        val fov: Double,
        val zoom: Double,
        val padding: DoubleArray?,
    ) : CameraUpdate {
        // The map is not read, so a null target stays null and the -1 fields stay -1; MapLibre's
        // own update takes the map's current target when its target is null.
        override fun getCameraPosition(map: MapLibreMap) = CameraPosition(target, zoom, tilt, bearing, padding)
    }
}
