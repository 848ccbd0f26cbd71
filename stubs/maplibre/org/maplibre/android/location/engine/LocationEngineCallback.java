// Stand-in for the MapLibre renderer (native, not run here): receives location results.
package org.maplibre.android.location.engine;

public interface LocationEngineCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
