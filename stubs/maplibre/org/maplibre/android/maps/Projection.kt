// Stand-in for the MapLibre renderer (native, not run here): Web-Mercator projection from the kept
// camera (target, zoom, bearing, padding; tilt is ignored) and the view size, 512 dp tiles.
package org.maplibre.android.maps

import android.graphics.PointF
import android.view.View
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.VisibleRegion
import org.maplibre.geojson.Point
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan

private const val MAX_LATITUDE = 85.051128779806

class Projection internal constructor(private val map: MapLibreMap, private val view: View) {
    private val worldSize: Double
        get() = 512.0 * view.resources.displayMetrics.density * 2.0.pow(map.cameraPosition.zoom)

    fun toScreenLocation(latLng: LatLng): PointF {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng()
        var dx = mercatorX(latLng.longitude) - mercatorX(target.longitude)
        // The shorter way round the world is taken, so a point across the antimeridian stays near.
        dx -= Math.round(dx).toDouble()
        val dy = mercatorY(latLng.latitude) - mercatorY(target.latitude)
        val angle = Math.toRadians(-camera.bearing)
        val center = center()
        return PointF(
            (center.x + (dx * cos(angle) - dy * sin(angle)) * worldSize).toFloat(),
            (center.y + (dx * sin(angle) + dy * cos(angle)) * worldSize).toFloat(),
        )
    }

    fun fromScreenLocation(point: PointF): LatLng = unproject(point).let { LatLng(it.latitude, wrap(it.longitude)) }

    fun getVisibleRegion(): VisibleRegion {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val corners = listOf(PointF(0f, 0f), PointF(width, 0f), PointF(0f, height), PointF(width, height)).map(::unproject)
        return VisibleRegion(
            LatLngBounds(
                latitudeNorth = corners.maxOf { it.latitude },
                longitudeEast = corners.maxOf { it.longitude },
                latitudeSouth = corners.minOf { it.latitude },
                longitudeWest = corners.minOf { it.longitude },
            ),
        )
    }

    /** The centre and zoom that fit [points] inside the view less [padding] (left, top, right, bottom). */
    internal fun fit(points: List<Point>, padding: IntArray): Pair<LatLng, Double>? {
        val availableWidth = view.width - padding[0] - padding[2]
        val availableHeight = view.height - padding[1] - padding[3]
        if (points.isEmpty() || availableWidth <= 0 || availableHeight <= 0) return null
        val xs = points.map { mercatorX(it.longitude()) }
        val ys = points.map { mercatorY(it.latitude()) }
        val tileSize = 512.0 * view.resources.displayMetrics.density
        val zoom = log2(min(availableWidth / ((xs.max() - xs.min()) * tileSize), availableHeight / ((ys.max() - ys.min()) * tileSize)))
        val center = LatLng(latitude((ys.min() + ys.max()) / 2), longitude((xs.min() + xs.max()) / 2))
        return center to zoom
    }

    private fun unproject(point: PointF): LatLng {
        val camera = map.cameraPosition
        val target = camera.target ?: LatLng()
        val center = center()
        val sx = (point.x - center.x) / worldSize
        val sy = (point.y - center.y) / worldSize
        val angle = Math.toRadians(camera.bearing)
        val dx = sx * cos(angle) - sy * sin(angle)
        val dy = sx * sin(angle) + sy * cos(angle)
        return LatLng(latitude(mercatorY(target.latitude) + dy), longitude(mercatorX(target.longitude) + dx))
    }

    /** The screen point of the camera target: the middle of the view less the camera padding. */
    private fun center(): PointF {
        val padding = map.cameraPosition.padding ?: DoubleArray(4)
        return PointF(
            ((padding[0] + view.width - padding[2]) / 2).toFloat(),
            ((padding[1] + view.height - padding[3]) / 2).toFloat(),
        )
    }

    private fun mercatorX(longitude: Double) = (longitude + 180) / 360

    private fun mercatorY(latitude: Double): Double {
        val phi = Math.toRadians(latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE))
        return (1 - ln(tan(PI / 4 + phi / 2)) / PI) / 2
    }

    private fun longitude(x: Double) = x * 360 - 180

    private fun latitude(y: Double) = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))

    private fun wrap(longitude: Double) = ((longitude + 180) % 360 + 360) % 360 - 180
}
