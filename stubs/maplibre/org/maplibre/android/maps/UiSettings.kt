// Stand-in for the MapLibre renderer (native, not run here): the gesture and ornament settings. Only
// the scroll gesture setting is acted on, by the stand-in MapView's drag.
package org.maplibre.android.maps

import android.graphics.drawable.Drawable

class UiSettings internal constructor() {
    var isScrollGesturesEnabled = true
    var isRotateGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isZoomGesturesEnabled = true
    var isDoubleTapGesturesEnabled = true
    var isQuickZoomGesturesEnabled = true
    var isCompassEnabled = true
    var compassImage: Drawable? = null
    var isLogoEnabled = true
    var isAttributionEnabled = true
    private var compassFadeFacingNorth = true
    private val compassMargins = IntArray(4)

    fun setCompassFadeFacingNorth(compassFadeFacingNorth: Boolean) {
        this.compassFadeFacingNorth = compassFadeFacingNorth
    }

    fun setCompassMargins(left: Int, top: Int, right: Int, bottom: Int) {
        intArrayOf(left, top, right, bottom).copyInto(compassMargins)
    }
}
