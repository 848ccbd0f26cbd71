// Stand-in for the MapLibre renderer (native, not run here): positions from Android's LocationManager. Updates come from every provider but the passive one
// (the passive one alone for PRIORITY_NO_POWER); the last known position is the newest of all providers.
package org.maplibre.android.location.engine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class MapLibreFusedLocationEngineImpl implements LocationEngineImpl<LocationListener> {
    private final LocationManager locationManager;

    public MapLibreFusedLocationEngineImpl(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public LocationListener createListener(LocationEngineCallback<LocationEngineResult> callback) {
        return location -> callback.onSuccess(LocationEngineResult.create(location));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Only the fix time is compared; MapLibre also weighs accuracy when it picks the best
            // last position.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        // When no provider has a position, this stub reports success with an empty result, while
        // MapLibre calls onFailure.
        callback.onSuccess(LocationEngineResult.create(newest));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationListener listener, Looper looper) throws SecurityException {
        boolean passiveOnly = request.getPriority() == LocationEngineRequest.PRIORITY_NO_POWER;
        for (String provider : locationManager.getAllProviders()) {
            if (provider.equals(LocationManager.PASSIVE_PROVIDER) == passiveOnly) {
                // The fastest interval is passed as the update interval, whereas MapLibre passes
                // the request's interval.
                locationManager.requestLocationUpdates(provider, request.getFastestInterval(), request.getDisplacement(), listener, looper);
            }
        }
    }

    @Override
    public void removeLocationUpdates(LocationListener listener) {
        locationManager.removeUpdates(listener);
    }
}
