/*
 * Adds a user-location layer to a map as a Compose node. Location takes the enclosing MapApplier
 * and builds a LocationNode from the map view's context, the map and its own parameters.
 * Afterwards only isLocationTracking is pushed into that node, through updateLocationTracking.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location

import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier

/**
 * Default zIndex for the location layer; the caller may pass null instead.
 */
private const val LAYER_Z_INDEX_OVERLAY = 200

@Composable
fun Location(
    distanceBetweenLocationsInMeter: Int = 10,
    isLocationTracking: Boolean = true,
    locationMode: LocationMode = LocationMode.Normal(),
    pulseEnabled: Boolean = true,
    zIndex: Int? = LAYER_Z_INDEX_OVERLAY,
    onPositionChange: ((location: Location) -> Unit)? = null,
    onCameraTrackingChanged: ((isLocationTracking: Boolean) -> Unit)? = null,
    onCompassChanged: ((bearing: Float) -> Unit)? = null,
    onGpsStatusChanged: ((isOnGps: Boolean) -> Unit)? = null,
) {
    // The cast throws ClassCastException when Location is composed under an applier that is not a
    // MapApplier.
    val mapApplier = currentComposer.applier as MapApplier
    // Compose calls the factory only when it first inserts the node, so later changes to any other
    // parameter leave the built node as it was. set calls updateLocationTracking only when
    // isLocationTracking differs from its last value.
    ComposeNode<LocationNode, MapApplier>(
        factory = remember(
            mapApplier,
            distanceBetweenLocationsInMeter,
            isLocationTracking,
            locationMode,
            pulseEnabled,
            zIndex,
            onPositionChange,
            onCameraTrackingChanged,
            onCompassChanged,
            onGpsStatusChanged,
        ) {
            {
                LocationNode(
                    context = mapApplier.mapView.context,
                    map = mapApplier.map,
                    distanceBetweenLocationsInMeter = distanceBetweenLocationsInMeter,
                    isLocationTracking = isLocationTracking,
                    locationMode = locationMode,
                    pulseEnabled = pulseEnabled,
                    zIndex = zIndex,
                    onCameraTrackingChanged = onCameraTrackingChanged,
                    onPositionChange = onPositionChange,
                    onCompassChanged = onCompassChanged,
                    onGpsStatusChanged = onGpsStatusChanged,
                )
            }
        },
        update = {
            set(isLocationTracking) { updateLocationTracking(it) }
        }
    )
}

@Composable
private fun LocationPreview() {
    // Shows Location with all its defaults inside MapCompose.
    MapCompose {
        Location()
    }
}
