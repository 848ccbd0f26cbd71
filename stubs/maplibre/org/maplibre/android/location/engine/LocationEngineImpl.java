// Stand-in for the MapLibre renderer (native, not run here): a platform location provider behind a LocationEngineProxy; T is its own listener type.
package org.maplibre.android.location.engine;

import android.os.Looper;

public interface LocationEngineImpl<T> {
    T createListener(LocationEngineCallback<LocationEngineResult> callback);

    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, T listener, Looper looper) throws SecurityException;

    void removeLocationUpdates(T listener);
}
