package com.pelvitia.panoramax.baba.lib.map.impl.component.location

import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.location.modes.RenderMode

/**
 * Convert [LocationMode] to MapLibre render mode.
 *
 * @return MapLibre render mode.
 */
internal fun LocationMode.toRenderMode(): Int =
    when (this) {
        is LocationMode.Compass -> RenderMode.COMPASS
        is LocationMode.Gps -> RenderMode.GPS
        is LocationMode.Normal -> RenderMode.NORMAL
    }

/**
 * Convert [LocationMode] to MapLibre camera mode on tracking.
 *
 * @return MapLibre camera mode for tracking.
 */
internal fun LocationMode.toCameraModeOnTracking(): Int =
    when (this) {
        is LocationMode.Compass -> CameraMode.TRACKING_COMPASS
        is LocationMode.Gps -> CameraMode.TRACKING_GPS
        is LocationMode.Normal -> CameraMode.TRACKING
    }

/**
 * Extension to add location mode to [CameraPosition.Builder].
 *
 * @param locationMode [LocationMode] to set
 * @param currentZoom Current zoom
 * @param heightMax Max height of the map
 * @return [CameraPosition.Builder] with the new location mode
 */
internal fun CameraPosition.Builder.locationMode(
    locationMode: LocationMode,
    currentZoom: Double,
    heightMax: Float,
): CameraPosition.Builder {
    // Only Gps adds top padding, of two thirds of heightMax. For example, heightMax 900 gives top
    // 600, which moves the tracked point toward the bottom third.
    return padding(locationMode.toPadding(heightMax)).apply {
        // Zoom only ever goes up. With Gps, current 15 becomes 18, while at 19 zoom stays unset on
        // the builder.
        if (currentZoom < locationMode.zoomOnTracking) {
            zoom(locationMode.zoomOnTracking)
        }
    }.tilt(locationMode.tiltOnTracking)
}

/**
 * Get padding for the location mode.
 *
 * @param heightMax Max height of the map
 * @return Padding values
 */
private fun LocationMode.toPadding(heightMax: Float) = when (this) {
    is LocationMode.Compass -> doubleArrayOf(0.0, 0.0, 0.0, 0.0)
    is LocationMode.Gps -> doubleArrayOf(0.0, heightMax - heightMax / 3.0, 0.0, 0.0)
    is LocationMode.Normal -> doubleArrayOf(0.0, 0.0, 0.0, 0.0)
}
