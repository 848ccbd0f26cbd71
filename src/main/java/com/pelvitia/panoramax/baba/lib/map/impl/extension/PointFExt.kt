package com.pelvitia.panoramax.baba.lib.map.impl.extension

import android.content.res.Resources
import android.graphics.PointF
import android.graphics.RectF

/**
 * Half the side of the square searched around a tap, in dp.
 */
private const val TOUCH_RADIUS_DP = 16f

/**
 * Square screen box centred on this point, so a tap near a small icon still finds it.
 */
internal fun PointF.toTouchRectF(): RectF {
    val radius = TOUCH_RADIUS_DP * Resources.getSystem().displayMetrics.density
    return RectF(x - radius, y - radius, x + radius, y + radius)
}
