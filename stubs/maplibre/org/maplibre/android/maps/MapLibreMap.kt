// Stand-in for the MapLibre renderer (native, not run here): keeps the camera, the style and the
// listeners. Camera changes apply at once; move-started fires at once, onFinish and camera-idle run
// on the main looper as after a rendered frame. Rendered-feature queries hit-test the GeoJSON
// features of the named layers (vector tiles have no features here).
package org.maplibre.android.maps

import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdate
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.LocationComponent
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.MultiPoint
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import kotlin.math.hypot

class MapLibreMap internal constructor(private val mapView: MapView) {
    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng): Boolean
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_API_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 2
        }
    }

    interface CancelableCallback {
        fun onCancel()

        fun onFinish()
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val mapClickListeners = mutableListOf<OnMapClickListener>()
    private val cameraIdleListeners = mutableListOf<OnCameraIdleListener>()
    private val cameraMoveStartedListeners = mutableListOf<OnCameraMoveStartedListener>()
    private var maxZoom = 25.5
    private var camera = CameraPosition(LatLng(0.0, 0.0), 0.0, 0.0, 0.0, doubleArrayOf(0.0, 0.0, 0.0, 0.0))

    var style: Style? = null
        private set
    val uiSettings = UiSettings()
    val projection = Projection(this, mapView)
    val locationComponent: LocationComponent by lazy { LocationComponent(this) }
    val width: Float get() = mapView.width.toFloat()
    val height: Float get() = mapView.height.toFloat()

    var cameraPosition: CameraPosition
        get() = camera
        set(value) = moveCamera(CameraUpdateFactory.newCameraPosition(value))

    fun setMaxZoomPreference(maxZoom: Double) {
        this.maxZoom = maxZoom
    }

    fun setStyle(uri: String) {
        loadStyle(uri)
    }

    /**
     * The callback runs before setStyle returns; in MapLibre it runs later, once the style has
     * finished loading.
     */
    fun setStyle(uri: String, callback: Style.OnStyleLoaded) = callback.onStyleLoaded(loadStyle(uri))

    private fun loadStyle(uri: String): Style {
        style?.isFullyLoaded = false
        return Style(uri).also { style = it }
    }

    fun moveCamera(update: CameraUpdate) = moveCamera(update, null)

    fun moveCamera(update: CameraUpdate, callback: CancelableCallback?) = applyCamera(update, callback)

    fun easeCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) = applyCamera(update, callback)

    private fun applyCamera(update: CameraUpdate, callback: CancelableCallback?) {
        notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        camera = resolve(update.getCameraPosition(this))
        // No path here calls onCancel, even when a later camera change overtakes this one;
        // MapLibre calls onCancel on the callback of an animation that is interrupted.
        mainHandler.post {
            callback?.onFinish()
            notifyIdle()
        }
    }

    /** Fills the unset parts of [position] from the current camera and caps the zoom. */
    private fun resolve(position: CameraPosition) = CameraPosition(
        target = position.target ?: camera.target,
        zoom = (if (position.zoom >= 0) position.zoom else camera.zoom).coerceIn(0.0, maxZoom),
        tilt = if (position.tilt >= 0) position.tilt else camera.tilt,
        bearing = if (position.bearing >= 0) position.bearing else camera.bearing,
        padding = position.padding ?: camera.padding,
    )

    fun getCameraForGeometry(geometry: Geometry, padding: IntArray): CameraPosition? =
        getCameraForGeometry(geometry, padding, 0.0, 0.0)

    fun getCameraForGeometry(geometry: Geometry, padding: IntArray, bearing: Double, tilt: Double): CameraPosition? {
        // The fit takes the points' north-up span alone, and bearing and tilt are only copied into
        // the result; MapLibre fits the geometry to the rotated, tilted view.
        val fit = projection.fit(geometry.points(), padding) ?: return null
        return CameraPosition(fit.first, fit.second.coerceIn(0.0, maxZoom), tilt, bearing, padding.map(Int::toDouble).toDoubleArray())
    }

    fun queryRenderedFeatures(box: RectF, vararg layerIds: String): List<Feature> {
        val style = style ?: return emptyList()
        return style.layers.asReversed()
            .filter { layer -> layerIds.isEmpty() || layer.id in layerIds }
            .flatMap { layer ->
                val source = layer.sourceId?.let { style.getSource(it) } as? GeoJsonSource
                source?.querySourceFeatures(null).orEmpty()
                    .mapNotNull { feature -> hitDistance(feature, box)?.let { feature to it } }
                    .sortedBy { it.second }
                    .map { it.first }
            }
    }

    /** Screen distance from the box centre to the nearest point of the feature inside the box. */
    private fun hitDistance(feature: Feature, box: RectF): Float? =
        feature.geometry()?.points().orEmpty()
            .map { projection.toScreenLocation(LatLng(it.latitude(), it.longitude())) }
            .filter { box.contains(it.x, it.y) }
            .minOfOrNull { hypot(it.x - box.centerX(), it.y - box.centerY()) }

    /**
     * Only vertices come out, so a line or polygon that crosses a query box with no vertex inside
     * it is not hit, where MapLibre tests the drawn geometry. A MultiPolygon or a
     * GeometryCollection gives no points, so it is never hit and getCameraForGeometry returns null
     * for it.
     */
    private fun Geometry.points(): List<Point> = when (this) {
        is Point -> listOf(this)
        is LineString -> coordinates()
        is MultiPoint -> coordinates()
        is MultiLineString -> coordinates().flatten()
        is Polygon -> coordinates().flatten()
        else -> emptyList()
    }

    fun addOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners += listener
    }

    fun removeOnMapClickListener(listener: OnMapClickListener) {
        mapClickListeners -= listener
    }

    fun addOnCameraIdleListener(listener: OnCameraIdleListener) {
        cameraIdleListeners += listener
    }

    fun removeOnCameraIdleListener(listener: OnCameraIdleListener) {
        cameraIdleListeners -= listener
    }

    fun addOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) {
        cameraMoveStartedListeners += listener
    }

    fun removeOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener) {
        cameraMoveStartedListeners -= listener
    }

    /** Click listeners run in the order added until one consumes the click. */
    internal fun onTap(screenPoint: PointF) {
        val point = projection.fromScreenLocation(screenPoint)
        mapClickListeners.toList().any { it.onMapClick(point) }
    }

    internal fun onGestureStarted() = notifyMoveStarted(OnCameraMoveStartedListener.REASON_API_GESTURE)

    internal fun onGestureEnded() = notifyIdle()

    internal fun scrollBy(dx: Float, dy: Float) {
        val center = projection.toScreenLocation(camera.target ?: LatLng())
        val target = projection.fromScreenLocation(PointF(center.x - dx, center.y - dy))
        camera = CameraPosition(target, camera.zoom, camera.tilt, camera.bearing, camera.padding)
    }

    internal fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        mapClickListeners.clear()
        cameraIdleListeners.clear()
        cameraMoveStartedListeners.clear()
    }

    private fun notifyMoveStarted(reason: Int) = cameraMoveStartedListeners.toList().forEach { it.onCameraMoveStarted(reason) }

    private fun notifyIdle() = cameraIdleListeners.toList().forEach { it.onCameraIdle() }
}
