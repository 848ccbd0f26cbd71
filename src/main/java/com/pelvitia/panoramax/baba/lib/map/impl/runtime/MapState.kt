/*
 * Holds an optional MapLibreMap and lets callers read the camera, move, animate or fit it, and
 * change the style. Every method reads the map field at call time, so while it is null the reads
 * give null or false and no camera work is done. The three animated methods call the same onFinish
 * lambda whether the animation finishes or is cancelled.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.runtime

import com.pelvitia.panoramax.baba.lib.map.impl.extension.isCameraModeTracking
import com.pelvitia.panoramax.baba.lib.map.impl.extension.toModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapBounds
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPaddingValues
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.map.impl.model.toLatLng
import com.pelvitia.panoramax.baba.lib.map.impl.model.toPoints
import kotlinx.collections.immutable.ImmutableList
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.geojson.LineString
import kotlin.math.max

class MapState(
    val isTextureModifiable: Boolean = false,
) {
    /**
     * Null until assigned from within the module; this class never creates a map itself.
     */
    internal var map: MapLibreMap? = null

    val isCameraModeTracking: Boolean
        get() = map?.isCameraModeTracking() ?: false

    val cameraPosition: CameraPosition?
        get() = map?.cameraPosition?.toModel()

    fun animateCameraNewCenter(
        center: MapPoint,
        zoom: Double,
        paddingValues: MapPaddingValues? = null,
        onFinish: (() -> Unit)? = null,
    ) {
        // Only the target, zoom and padding come from arguments; the other slots are passed as
        // -1.0. Padding is packed start, top, end, bottom, and a null paddingValues passes a null
        // array.
        map?.easeCamera(
            CameraUpdateFactory.CameraPositionUpdate(
                -1.0,
                center.toLatLng(),
                -1.0,
                -1.0,
                -1.0,
                -1.0,
                zoom,
                paddingValues?.run { doubleArrayOf(start.toDouble(), top.toDouble(), end.toDouble(), bottom.toDouble()) },
            ),
            ANIMATION_DURATION,
            object : MapLibreMap.CancelableCallback {
                // Cancelling also reports completion, so a caller waiting on onFinish is released
                // either way.
                override fun onCancel() {
                    onFinish?.invoke()
                }

                override fun onFinish() {
                    onFinish?.invoke()
                }
            },
        )
    }

    /**
     * Jumps without animation, and the zoom only rises: with current zoom 12 and minZoom 15 it
     * becomes 15, while a current zoom of 17 stays 17.
     */
    fun moveCameraNewCenterZoom(center: MapPoint, minZoom: Double) {
        map?.let { mapLibreMap ->
            mapLibreMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    center.toLatLng(),
                    max(mapLibreMap.cameraPosition.zoom, minZoom),
                ),
            )
        }
    }

    /**
     * Uses the same zoom rule as moveCameraNewCenterZoom, eased over duration milliseconds.
     */
    fun animateCameraNewCenterZoom(
        center: MapPoint,
        minZoom: Double,
        duration: Int = ANIMATION_DURATION,
        onFinish: (() -> Unit)? = null,
    ) {
        map?.let { mapLibreMap ->
            mapLibreMap.easeCamera(
                CameraUpdateFactory.newLatLngZoom(
                    center.toLatLng(),
                    max(mapLibreMap.cameraPosition.zoom, minZoom),
                ),
                duration,
                object : MapLibreMap.CancelableCallback {
                    override fun onCancel() {
                        onFinish?.invoke()
                    }

                    override fun onFinish() {
                        onFinish?.invoke()
                    }
                },
            )
        }
    }

    fun animateCameraForGeometry(
        points: ImmutableList<MapPoint>,
        paddingValues: MapPaddingValues? = null,
        onFinish: (() -> Unit)? = null,
    ) {
        // An empty list has nothing to fit, so onFinish fires at once, even with no map attached.
        if (points.isEmpty()) {
            onFinish?.invoke()
            return
        }
        map?.let {
            val geometry = LineString.fromLngLats(points.toPoints())
            // Missing padding falls back to zero on all four sides.
            val padding = paddingValues?.toIntArray() ?: intArrayOf(0, 0, 0, 0)
            // Passing the current bearing and tilt keeps the map's orientation while fitting. If
            // no camera can be computed, the method returns without calling onFinish.
            val position = it.getCameraForGeometry(geometry, padding, it.cameraPosition.bearing, it.cameraPosition.tilt) ?: return
            it.easeCamera(
                CameraUpdateFactory.newCameraPosition(position),
                ANIMATION_DURATION,
                object : MapLibreMap.CancelableCallback {
                    override fun onCancel() {
                        onFinish?.invoke()
                    }

                    override fun onFinish() {
                        onFinish?.invoke()
                    }
                },
            )
        }
    }

    /**
     * Copies the visible bounding box into MapBounds in south, west, north, east order.
     */
    fun getVisibleBounds(): MapBounds? {
        val map = this.map ?: return null
        val latLngBounds = map.projection.getVisibleRegion().latLngBounds
        return latLngBounds.let {
            MapBounds(
                it.latitudeSouth,
                it.longitudeWest,
                it.latitudeNorth,
                it.longitudeEast,
            )
        }
    }

    /**
     * Returns the distance from the north-west to the south-east visible corner, as given by
     * LatLng.distanceTo.
     */
    fun diagonalBoundsForCameraInMeter(): Double? {
        val map = this.map ?: return null
        val latLngBounds = map.projection.getVisibleRegion().latLngBounds
        val northWest = latLngBounds.northWest
        val southEast = latLngBounds.southEast
        return northWest.distanceTo(southEast)
    }

    /**
     * Computes a fitting camera without moving the map. Unlike animateCameraForGeometry, it passes
     * no bearing or tilt.
     */
    fun cameraForGeometry(
        latLngs: ImmutableList<MapPoint>,
        paddingValues: MapPaddingValues? = null,
    ): CameraPosition? {
        if (latLngs.isEmpty()) return null
        val map = this.map ?: return null
        val geometry = LineString.fromLngLats(latLngs.toPoints())
        val padding =
            paddingValues?.toIntArray() ?: intArrayOf(
                0,
                0,
                0,
                0,
            )
        return map.getCameraForGeometry(geometry, padding)?.toModel()
    }

    /**
     * Only the style's uri reaches the map.
     */
    fun setStyle(mapStyle: MapStyle) {
        map?.setStyle(mapStyle.uri)
    }
}
