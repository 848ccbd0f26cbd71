// Stand-in for the MapLibre renderer (native, not run here): a source of device positions.
package org.maplibre.android.location.engine;

import android.os.Looper;

public interface LocationEngine {
    void getLastLocation(LocationEngineCallback<LocationEngineResult> callback) throws SecurityException;

    void requestLocationUpdates(LocationEngineRequest request, LocationEngineCallback<LocationEngineResult> callback, Looper looper) throws SecurityException;

    void removeLocationUpdates(LocationEngineCallback<LocationEngineResult> callback);
}
