// Stand-in for the MapLibre renderer (native, not run here): the user-location component draws no
// puck. Once activated, enabled and started it takes positions from its location engine (Android's
// LocationManager here), reports each fix's bearing as the compass heading, moves the camera to
// each fix while a tracking camera mode is set, and drops tracking when a map drag starts.
package org.maplibre.android.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

interface CompassListener {
    fun onCompassChanged(userHeading: Float)

    fun onCompassAccuracyChange(compassStatus: Int)
}

interface CompassEngine {
    fun addCompassListener(compassListener: CompassListener)

    fun removeCompassListener(compassListener: CompassListener)
}

interface OnCameraTrackingChangedListener {
    fun onCameraTrackingDismissed()

    fun onCameraTrackingChanged(currentMode: Int)
}

class LocationComponentOptions private constructor(
    val pulseEnabled: Boolean,
    val enableStaleState: Boolean,
    val layerAbove: String?,
    val trackingAnimationDurationMultiplier: Float,
) {
    class Builder internal constructor() {
        private var pulse = false
        private var staleState = true
        private var layerAboveId: String? = null
        private var durationMultiplier = 1.1f

        fun pulseEnabled(pulseEnabled: Boolean) = apply { pulse = pulseEnabled }

        fun enableStaleState(enabled: Boolean) = apply { staleState = enabled }

        fun layerAbove(layerAbove: String?) = apply { layerAboveId = layerAbove }

        fun trackingAnimationDurationMultiplier(multiplier: Float) = apply { durationMultiplier = multiplier }

        fun build() = LocationComponentOptions(pulse, staleState, layerAboveId, durationMultiplier)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder()
    }
}

class LocationComponentActivationOptions private constructor(
    val style: Style,
    val locationComponentOptions: LocationComponentOptions?,
    val locationEngine: LocationEngine?,
    val locationEngineRequest: LocationEngineRequest?,
) {
    class Builder internal constructor(private val style: Style) {
        private var options: LocationComponentOptions? = null
        private var engine: LocationEngine? = null
        private var request: LocationEngineRequest? = null

        fun locationComponentOptions(options: LocationComponentOptions) = apply { this.options = options }

        fun locationEngine(locationEngine: LocationEngine?) = apply { engine = locationEngine }

        fun locationEngineRequest(request: LocationEngineRequest) = apply { this.request = request }

        fun build() = LocationComponentActivationOptions(style, options, engine, request)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context, style: Style) = Builder(style)
    }
}

/**
 * Every member here can be used before activateLocationComponent; MapLibre's component throws
 * LocationComponentNotInitializedException for most of them until it is activated.
 */
class LocationComponent internal constructor(private val map: MapLibreMap) {
    private var locationEngine: LocationEngine? = null
    private var locationEngineRequest: LocationEngineRequest? = null
    private var options: LocationComponentOptions? = null
    private var isStarted = false
    private val trackingListeners = mutableListOf<OnCameraTrackingChangedListener>()
    private val compass = LocationCompassEngine()

    private val engineCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.lastLocation?.let(::forceLocationUpdate)
        }

        override fun onFailure(exception: Exception) = Unit
    }

    private val onCameraMoveStartedListener = MapLibreMap.OnCameraMoveStartedListener { reason ->
        if (reason == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE && cameraMode >= CameraMode.TRACKING) {
            cameraMode = CameraMode.NONE
            trackingListeners.toList().forEach { it.onCameraTrackingDismissed() }
        }
    }

    var isLocationComponentActivated = false
        private set

    var isLocationComponentEnabled = false
        set(value) {
            field = value
            updateLocationRequest()
        }

    var cameraMode = CameraMode.NONE
        set(value) {
            field = value
            trackingListeners.toList().forEach { it.onCameraTrackingChanged(value) }
            if (value >= CameraMode.TRACKING) lastKnownLocation?.let(::moveCameraTo)
        }

    var renderMode = RenderMode.NORMAL

    var lastKnownLocation: Location? = null
        private set

    /**
     * Gives null until activation, whereas MapLibre's getter throws instead.
     */
    val compassEngine: CompassEngine?
        get() = compass.takeIf { isLocationComponentActivated }

    fun activateLocationComponent(activationOptions: LocationComponentActivationOptions) {
        if (!isLocationComponentActivated) map.addOnCameraMoveStartedListener(onCameraMoveStartedListener)
        isLocationComponentActivated = true
        options = activationOptions.locationComponentOptions
        locationEngineRequest = activationOptions.locationEngineRequest
        setLocationEngine(activationOptions.locationEngine)
    }

    fun onStart() {
        isStarted = true
        updateLocationRequest()
    }

    fun onStop() {
        isStarted = false
        updateLocationRequest()
    }

    fun applyStyle(options: LocationComponentOptions) {
        this.options = options
    }

    fun setLocationEngine(locationEngine: LocationEngine?) {
        this.locationEngine?.removeLocationUpdates(engineCallback)
        this.locationEngine = locationEngine
        updateLocationRequest()
    }

    fun forceLocationUpdate(location: Location) {
        lastKnownLocation = location
        // The heading comes from the fix's bearing, and fixes with no bearing leave it unchanged;
        // MapLibre's compass engine reads the device's orientation sensors.
        if (location.hasBearing()) compass.onHeading(location.bearing)
        if (cameraMode >= CameraMode.TRACKING) moveCameraTo(location)
    }

    fun addOnCameraTrackingChangedListener(listener: OnCameraTrackingChangedListener) {
        trackingListeners += listener
    }

    fun removeOnCameraTrackingChangedListener(listener: OnCameraTrackingChangedListener) {
        trackingListeners -= listener
    }

    @SuppressLint("MissingPermission")
    private fun updateLocationRequest() {
        val engine = locationEngine ?: return
        engine.removeLocationUpdates(engineCallback)
        if (isStarted && isLocationComponentEnabled) {
            val request = locationEngineRequest ?: LocationEngineRequest.Builder(1000).build()
            engine.requestLocationUpdates(request, engineCallback, Looper.getMainLooper())
        }
    }

    /**
     * The camera jumps to the fix with no animation and keeps its zoom, tilt and bearing in every
     * tracking mode; MapLibre's component animates there and turns the bearing in its compass and
     * GPS tracking modes.
     */
    private fun moveCameraTo(location: Location) =
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
}

private class LocationCompassEngine : CompassEngine {
    private val listeners = mutableListOf<CompassListener>()

    override fun addCompassListener(compassListener: CompassListener) {
        listeners += compassListener
    }

    override fun removeCompassListener(compassListener: CompassListener) {
        listeners -= compassListener
    }

    fun onHeading(heading: Float) = listeners.toList().forEach { it.onCompassChanged(heading) }
}
