package com.pelvitia.panoramax.baba.lib.map.impl.extension

import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.maps.MapLibreMap

/**
 * True while the location component is active and its camera follows the user, in any of the
 * tracking modes (they all sit at or above [CameraMode.TRACKING]).
 */
internal fun MapLibreMap.isCameraModeTracking(): Boolean =
    locationComponent.isLocationComponentActivated && locationComponent.cameraMode >= CameraMode.TRACKING
