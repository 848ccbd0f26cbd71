package com.pelvitia.panoramax.baba.lib.map.impl.component.location

/**
 * Location tracking modes.
 *
 * Each tracking mode carries the tilt and zoom parameters applied to the camera.
 */
sealed class LocationMode(
    open val zoomOnTracking: Double,
    open val tiltOnTracking: Double
) {
    /**
     * Compass mode
     *
     * Display only the compass around the user marker and change the camera following the sensor.
     *
     * @property zoomOnTracking Zoom level applied when centering on user location (only applies when current zoom is lower)
     * @property tiltOnTracking Tilt angle in degrees when following user location (0 = flat view)
     */
    data class Compass(
        override val zoomOnTracking: Double = 12.0,
        override val tiltOnTracking: Double = 0.0
    ) : LocationMode(zoomOnTracking = zoomOnTracking, tiltOnTracking = tiltOnTracking)

    /**
     * GPS mode
     *
     * @property zoomOnTracking Zoom level applied when centering on user location (only applies when current zoom is lower)
     * @property tiltOnTracking Tilt angle in degrees when following user location (default 30° for 3D perspective)
     */
    data class Gps(
        override val zoomOnTracking: Double = 18.0,
        override val tiltOnTracking: Double = 30.0
    ) : LocationMode(zoomOnTracking = zoomOnTracking, tiltOnTracking = tiltOnTracking)

    /**
     * Normal mode
     *
     * @property zoomOnTracking Zoom level applied when centering on user location (only applies when current zoom is lower)
     * @property tiltOnTracking Tilt angle in degrees when following user location (0 = flat view)
     */
    data class Normal(
        override val zoomOnTracking: Double = 12.0,
        override val tiltOnTracking: Double = 0.0
    ) : LocationMode(zoomOnTracking = zoomOnTracking, tiltOnTracking = tiltOnTracking)
}
