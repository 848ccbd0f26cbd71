package com.pelvitia.panoramax.baba.lib.map

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/** What the map tests share: finding the map's view, its map, and a finger's tap on it. */

/** [root] and every view under it. */
fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

fun mapViewIn(root: View): MapView = views(root).filterIsInstance<MapView>().first()

/** The map, which the MapLibre stand-in hands out at once. */
fun MapView.map(): MapLibreMap {
    var map: MapLibreMap? = null
    getMapAsync { map = it }
    return map!!
}

/** A finger's tap at [point] of this view. */
fun MapView.tap(point: PointF) {
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(time, time, it, point.x, point.y, 0)) }
}
