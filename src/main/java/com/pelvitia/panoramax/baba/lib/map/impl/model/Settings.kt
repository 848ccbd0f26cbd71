/*
 * Holds the map's gesture, compass, logo and attribution options as one immutable value; every
 * flag defaults to true, and the compass image and paddings default to null.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

import android.graphics.drawable.Drawable

data class Settings(
	val isScrollGesturesEnabled: Boolean = true,
	val isRotateGesturesEnabled: Boolean = true,
	val isTiltGesturesEnabled: Boolean = true,
	val isZoomGesturesEnabled: Boolean = true,
	val isDoubleTapGesturesEnabled: Boolean = true,
	val isQuickZoomGesturesEnabled: Boolean = true,
	val isCompassEnabled: Boolean = true,
	val compassImage: Drawable? = null,
	val compassFadeFacingNorth: Boolean = true,
	val compassPaddings: MapPaddingValues? = null,
	val isLogoEnabled: Boolean = true,
	val isAttributionEnabled: Boolean = true,
)
