// Stand-in for the MapLibre renderer (native, not run here): a LocationEngine over a LocationEngineImpl, keeping one platform listener per callback.
package org.maplibre.android.location.engine;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationEngineProxy<T> implements LocationEngine {
    private final LocationEngineImpl<T> locationEngineImpl;
    private final Map<LocationEngineCallback<LocationEngineResult>, T> listeners = new HashMap<>();

    public LocationEngineProxy(LocationEngineImpl<T> locationEngineImpl) {
        this.locationEngineImpl = locationEngineImpl;
    }

    @Override
    public void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
        locationEngineImpl.getLastLocation(callback);
    }

    @Override
    public void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) throws SecurityException {
        // A null callback is not rejected here; MapLibre's proxy throws a NullPointerException for
        // it.
        T listener = listeners.get(callback);
        if (listener == null) {
            listener = locationEngineImpl.createListener(callback);
            listeners.put(callback, listener);
        }
        locationEngineImpl.requestLocationUpdates(request, listener, looper);
    }

    @Override
    public void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback) {
        T listener = listeners.remove(callback);
        if (listener != null) {
            locationEngineImpl.removeLocationUpdates(listener);
        }
    }
}
