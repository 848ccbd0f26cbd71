/*
 * Ties the MapLibre location component to the map node lifecycle. It picks a location engine,
 * activates the component once a style is loaded, keeps the location layers above the other
 * layers, and starts or stops the component on resume and pause. It also forwards position,
 * compass, camera tracking and GPS provider changes to the optional callbacks. Most hooks check
 * isLocationComponentActivated, so onAttachedSource must run first for them to do anything.
 * isComponentStarted, the shared engine and the shared options builder link the lifecycle hooks to
 * the camera updates.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Looper

import com.pelvitia.panoramax.baba.lib.map.impl.engine.FusedLocationEngineImpl
import com.pelvitia.panoramax.baba.lib.map.impl.lifecycle.MapNode
import com.pelvitia.panoramax.baba.lib.map.impl.util.GooglePlayServicesOrMicrog

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.location.CompassListener
import org.maplibre.android.location.LocationComponentActivationOptions
import org.maplibre.android.location.LocationComponentOptions
import org.maplibre.android.location.OnCameraTrackingChangedListener
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineProxy
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import org.maplibre.android.location.engine.MapLibreFusedLocationEngineImpl
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

/**
 * distanceBetweenLocationsInMeter becomes the request displacement. isLocationTracking is a var
 * because the tracking listener rewrites it, and onLifecycleResume reads it back.
 */
class LocationNode(
    private val context: Context,
    private val map: MapLibreMap,
    distanceBetweenLocationsInMeter : Int,
    private var isLocationTracking: Boolean,
    private val locationMode : LocationMode,
    pulseEnabled : Boolean,
    override val zIndex : Int?,
    private val onCameraTrackingChanged: ((Boolean) -> Unit)?,
    private val onPositionChange: ((Location) -> Unit)?,
    private val onCompassChanged: ((Float) -> Unit)?,
    private val onGpsStatusChanged: ((Boolean) -> Unit)?
) : MapNode {

    /**
     * Is true only between an onLifecycleResume and an onLifecyclePause on an activated component.
     * While it is false, updateCameraPositionAndIndicator drops the location it receives.
     */
    private var isComponentStarted = false

    /**
     * Uses FusedLocationEngineImpl when Play services or microG is found, and MapLibre's fused
     * engine otherwise. The proxy lets the same engine serve the component, the node's own
     * callback and the one-shot request.
     */
    private val locationEngine : LocationEngineProxy<out Any?> = LocationEngineProxy(
        if(GooglePlayServicesOrMicrog.hasGooglePlayServicesOrMicrogInstalled(context)) FusedLocationEngineImpl(context) else MapLibreFusedLocationEngineImpl(context)
    )

    /**
     * Asks for high-accuracy fixes every 1000 ms, never faster than 1000 ms, and only after the
     * device has moved the given number of meters. The component, callbackLocation and
     * forceRequestLocation all share this request.
     */
    private val locationEngineRequest : LocationEngineRequest = LocationEngineRequest.Builder(1000)
        .setFastestInterval(1000)
        .setDisplacement(distanceBetweenLocationsInMeter.toFloat())
        .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
        .build()

    /**
     * Is kept as a mutable builder, not as built options. Values set later, such as layerAbove and
     * the animation multiplier, carry into every later build().
     */
    private val locationComponentOptionsBuilder=LocationComponentOptions.builder(context)
        .pulseEnabled(pulseEnabled)
        .enableStaleState(false)

    /**
     * Receives the continuous updates registered in onAttachedListener. Results without a
     * lastLocation are skipped, and failures are ignored.
     */
    private val callbackLocation = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            result?.lastLocation?.let { location->
                onPositionChange?.invoke(location)
            }
        }
        override fun onFailure(exception: Exception) { }
    }

    private val onCameraTrackingChangedListener = object : OnCameraTrackingChangedListener {

        override fun onCameraTrackingDismissed() {
        }

        // Tracking modes have values at or above CameraMode.TRACKING, and NONE is below. When the
        // user pans, the mode drops to NONE, so false is reported and the stored flag stops
        // onLifecycleResume from restoring tracking.
        override fun onCameraTrackingChanged(currentMode: Int) {
            isLocationTracking = currentMode >= CameraMode.TRACKING
            onCameraTrackingChanged?.invoke(if (currentMode < CameraMode.TRACKING) false else true)
        }
    }

    private val onCompassListener = object : CompassListener{
        override fun onCompassAccuracyChange(compassStatus: Int) {

        }

        override fun onCompassChanged(userHeading: Float) {
         onCompassChanged?.invoke(userHeading)
        }
    }

    private val locationManager=context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var statusGps : Boolean? = null

    /**
     * Fires on every provider change. checkStatusGps reports only changes of the GPS provider.
     */
    private val providerLocationBroadcastReceiver : BroadcastReceiver= object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            checkStatusGps()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onAttachedSource() {
        // Is registered without any condition, matching the unconditional unregister in
        // onRemovedSource. Without a loaded style, the component stays inactive and the guarded
        // hooks do nothing.
        context.registerReceiver(providerLocationBroadcastReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        map.style?.let {style->
            map.locationComponent.apply {
                activateLocationComponent(
                    buildLocationComponentActivationOptions(
                        context = context,
                        style = style,
                        locationEngine = this@LocationNode.locationEngine,
                        locationComponentOptions = locationComponentOptionsBuilder.build()
                    )
                )
                isLocationComponentEnabled=true
            }
        }
        // statusGps is still null here, so the first GPS state is always reported.
        checkStatusGps()
    }

    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()

    }

    override fun onAttachedLayer() {
        map.style?.let {style->
            style.layers.last().id.also {idLayerTop->
                if(!idLayerTop.contains("mapbox-location")){
                    locationComponentOptionsBuilder.layerAbove(idLayerTop)
                    map.locationComponent.applyStyle(locationComponentOptionsBuilder.build())
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onLifecycleResume() {
        // If tracking was on, onLifecycleResume snaps the camera and indicator to the last
        // location without animation, then restores the camera and render modes.
        if(map.locationComponent.isLocationComponentActivated){
            map.locationComponent.onStart()
            isComponentStarted=true
            if(isLocationTracking){
                updateCameraPositionAndIndicator(false) {
                    map.locationComponent.cameraMode=locationMode.toCameraModeOnTracking()
                    map.locationComponent.renderMode=locationMode.toRenderMode()
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onAttachedListener() {
        if(map.locationComponent.isLocationComponentActivated){
            // Uses the main looper so callbacks run on the UI thread, where the map can be
            // touched.
            locationEngine.requestLocationUpdates(locationEngineRequest,callbackLocation, Looper.getMainLooper())
            map.locationComponent.addOnCameraTrackingChangedListener(onCameraTrackingChangedListener)
            map.locationComponent.compassEngine?.addCompassListener(onCompassListener)
        }
    }

    override fun onLifecyclePause() {
        if(map.locationComponent.isLocationComponentActivated){
            map.locationComponent.onStop()
            isComponentStarted=false
        }
    }

    override fun onRemovedListener() {
        // Undoes exactly what onAttachedListener registered, under the same activation guard.
        if(map.locationComponent.isLocationComponentActivated){
            map.locationComponent.removeOnCameraTrackingChangedListener(onCameraTrackingChangedListener)
            locationEngine.removeLocationUpdates(callbackLocation)
            map.locationComponent.compassEngine?.removeCompassListener(onCompassListener)
        }
    }

    override fun onRemovedLayer() {
        if(map.locationComponent.isLocationComponentActivated){
            // Clears the layer placement in the shared builder, so later builds no longer place
            // the layers above a removed layer.
            locationComponentOptionsBuilder.layerAbove(null)
            map.locationComponent.applyStyle(locationComponentOptionsBuilder.build())
        }
    }

    override fun onRemovedSource() {
        if(map.locationComponent.isLocationComponentActivated){
            // Disables the component without deactivating it, so a later onAttachedSource can
            // activate it again with fresh options.
            map.locationComponent.isLocationComponentEnabled=false
        }
        context.unregisterReceiver(providerLocationBroadcastReceiver)
    }

    /**
     * The field isLocationTracking is not written here. It follows the camera mode only through
     * the tracking listener.
     */
    fun updateLocationTracking(isLocationTracking : Boolean){
        if(isLocationTracking){
            // With animation on, no camera target is set and the indicator is not forced. The
            // camera modes set in the block then move the view.
            updateCameraPositionAndIndicator(true) {
                map.locationComponent.cameraMode=locationMode.toCameraModeOnTracking()
                map.locationComponent.renderMode=locationMode.toRenderMode()
            }
        }else if(map.locationComponent.isLocationComponentActivated){
            map.locationComponent.cameraMode=CameraMode.NONE
        }
    }

    /**
     * Gets a location from getLastLocation, which falls back to a one-shot request. It applies the
     * camera only while the component is started, otherwise the location and the block are
     * dropped. A failure tells the caller that tracking is off.
     */
    private fun updateCameraPositionAndIndicator(isAnimate : Boolean,block: ((Location) -> Unit)?=null){
        getLastLocation( onSuccess = {location->
            if(isComponentStarted){
                val cameraBuilder= CameraPosition.Builder().locationMode(
                    locationMode,
                    map.cameraPosition.zoom,
                    map.height,
                )
                if(!isAnimate){
                    // Without animation, the target is set to the fix and the indicator jumps
                    // there, so the camera and the dot agree at once.
                    cameraBuilder.target(LatLng(location.latitude, location.longitude))
                    map.locationUpdate(location)
                }
                map.cameraPosition=cameraBuilder.build()
                block?.invoke(location)
            }
        }, onFailure = {
            onCameraTrackingChanged?.invoke(false)
        }
        )
    }


    @SuppressLint("MissingPermission")
    private fun getLastLocation(onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        locationEngine.getLastLocation(object : LocationEngineCallback<LocationEngineResult> {
            override fun onSuccess(result: LocationEngineResult?) {
                // Only a cached location is passed to onPositionChange here. When none is cached,
                // one fresh fix is requested.
                result?.lastLocation?.let { lastLocation ->
                    onPositionChange?.invoke(lastLocation)
                    onSuccess(lastLocation)
                }?:run{
                    forceRequestLocation(onSuccess, onFailure)
                }
            }

            override fun onFailure(exception: Exception) {
                onFailure()
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun forceRequestLocation(onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        // Handles the first result and then unregisters itself in both branches, so each call
        // gives at most one onSuccess or onFailure.
        locationEngine.requestLocationUpdates(
            locationEngineRequest,
            object : LocationEngineCallback<LocationEngineResult> {
                override fun onSuccess(result: LocationEngineResult?) {
                    val lastLocation = result?.lastLocation
                    if (lastLocation != null) {
                        onSuccess(lastLocation)
                    } else {
                        onFailure()
                    }
                    locationEngine.removeLocationUpdates(this)
                }

                override fun onFailure(exception: Exception) {
                    onFailure()
                    locationEngine.removeLocationUpdates(this)
                }
            },
            Looper.getMainLooper()
        )
    }

    private fun checkStatusGps(){
        val statusGpsNow= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The first check always reports its result. After that, only changes are reported, for
        // example readings true, true, false give callbacks true and false.
        if(statusGps==null||statusGps!=statusGpsNow){
            statusGps=statusGpsNow
            onGpsStatusChanged?.invoke(statusGpsNow)
        }
    }


    private fun buildLocationComponentActivationOptions(
        context: Context,
        style: Style,
        locationEngine: LocationEngine,
        locationComponentOptions: LocationComponentOptions
    ): LocationComponentActivationOptions {
        // Passes the shared request so the component's own updates keep the same interval and
        // displacement.
        return LocationComponentActivationOptions.builder(context, style)
            .locationComponentOptions(locationComponentOptions)
            .locationEngine(locationEngine)
            .locationEngineRequest(locationEngineRequest).build()
    }

    /**
     * Detaches the engine so no engine update can interleave while the indicator jumps. It then
     * reattaches the proxy and restores the animation multiplier.
     */
    private fun MapLibreMap.locationUpdate(location: Location){
        // Move the indicator to the location at once, without the tracking animation
        locationComponent.setLocationEngine(null)
        // Sets a multiplier of 0 so the forced update takes no animation time. The value stays in
        // the shared builder until the next line resets it.
        locationComponent.applyStyle(locationComponentOptionsBuilder.trackingAnimationDurationMultiplier(0f).build())
        locationComponent.forceLocationUpdate(location)
        locationComponent.setLocationEngine(locationEngine)
        // Sets the multiplier to 1.1, which stays in the builder for every later applyStyle.
        locationComponent.applyStyle(locationComponentOptionsBuilder.trackingAnimationDurationMultiplier(1.1f).build())
    }


}
