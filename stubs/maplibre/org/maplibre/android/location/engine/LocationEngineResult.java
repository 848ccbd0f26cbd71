// Stand-in for the MapLibre renderer (native, not run here): one or more positions; the last is the newest.
package org.maplibre.android.location.engine;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationEngineResult {
    private final List<Location> locations;

    private LocationEngineResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    public static LocationEngineResult create(Location location) {
        List<Location> locations = new ArrayList<>();
        if (location != null) {
            locations.add(location);
        }
        return new LocationEngineResult(locations);
    }

    public static LocationEngineResult create(List<Location> locations) {
        List<Location> kept = new ArrayList<>();
        if (locations != null) {
            for (Location location : locations) {
                if (location != null) {
                    kept.add(location);
                }
            }
        }
        return new LocationEngineResult(kept);
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }

    public List<Location> getLocations() {
        return locations;
    }
}
