// Stand-in for the MapLibre renderer (native, not run here): camera and render mode values.
package org.maplibre.android.location.modes

object CameraMode {
    const val NONE = 8
    const val TRACKING = 24
    const val TRACKING_COMPASS = 32
    const val TRACKING_GPS = 34
}

object RenderMode {
    const val COMPASS = 4
    const val GPS = 8
    const val NORMAL = 18
}
