/*
 * Adapts the fused location provider to MapLibre's LocationEngineImpl, so the map's location
 * component can get positions from it. createListener wraps an engine callback in a
 * LocationCallback. That same listener object is then passed to requestLocationUpdates and later
 * to removeLocationUpdates, which is why the type parameter is LocationCallback. Engine requests
 * are translated into fused LocationRequests by the private helpers at the bottom of the file.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.engine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineImpl
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

/**
 * Location engine on the fused location provider of Google Play services or microG.
 */
class FusedLocationEngineImpl(context: Context) : LocationEngineImpl<LocationCallback> {
    /**
     * One client is created per engine at construction. Registration and removal both go through
     * it, so removal finds the listener registered here.
     */
    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

    override fun createListener(callback: LocationEngineCallback<LocationEngineResult>): LocationCallback =
        object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Every location in the batch is forwarded, not just the latest one.
                callback.onSuccess(LocationEngineResult.create(result.locations))
            }
        }

    /**
     * A device without a cached fix gives a result without location.
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // lastLocation is an asynchronous task. Its failure goes to onFailure, and its success is
        // wrapped whether or not a location was cached.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location -> callback.onSuccess(LocationEngineResult.create(location)) }
            .addOnFailureListener { exception -> callback.onFailure(exception) }
    }

    /**
     * The lint suppression does not check permission. Callers must hold location permission first,
     * or the fused client throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationEngineRequest, listener: LocationCallback, looper: Looper?) {
        // A null looper falls back to the main looper, so the callbacks then run on the UI thread.
        fusedLocationClient.requestLocationUpdates(request.toLocationRequest(), listener, looper ?: Looper.getMainLooper())
    }

    override fun removeLocationUpdates(listener: LocationCallback) {
        fusedLocationClient.removeLocationUpdates(listener)
    }
}

/**
 * For example, interval 1000, fastestInterval 500 and displacement 5 ask for a fix about every
 * second. Updates come no faster than every half second, and only after at least 5 m of movement.
 */
private fun LocationEngineRequest.toLocationRequest(): LocationRequest =
    LocationRequest.Builder(priority.toFusedPriority(), interval)
        .setMinUpdateIntervalMillis(fastestInterval)
        .setMinUpdateDistanceMeters(displacement)
        .build()

/**
 * MapLibre's priority constants map one to one onto fused ones. Any other value becomes passive,
 * which computes nothing for this request and only receives fixes obtained for other clients.
 */
private fun Int.toFusedPriority(): Int =
    when (this) {
        LocationEngineRequest.PRIORITY_HIGH_ACCURACY -> Priority.PRIORITY_HIGH_ACCURACY
        LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
        LocationEngineRequest.PRIORITY_LOW_POWER -> Priority.PRIORITY_LOW_POWER
        else -> Priority.PRIORITY_PASSIVE
    }
