// Stand-in for the MapLibre renderer (native, not run here): a plain view that draws no tiles. It
// hands out its MapLibreMap at once, turns a tap into a map click and a drag into a camera pan.
// Like the real MapView, it holds its render surface as a child that matches it, so it fills the
// space its parent gives it.
package org.maplibre.android.maps

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import kotlin.math.hypot

fun interface OnMapReadyCallback {
    fun onMapReady(map: MapLibreMap)
}

class MapLibreMapOptions private constructor() {
    private var textureModeEnabled = false

    fun textureMode(textureMode: Boolean) = apply { textureModeEnabled = textureMode }

    companion object {
        @JvmStatic
        fun createFromAttributes(context: Context) = MapLibreMapOptions()
    }
}

class MapView(context: Context, options: MapLibreMapOptions) : FrameLayout(context) {
    private val map = MapLibreMap(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        setBackgroundColor(Color.rgb(232, 228, 216))
        // The render surface (a TextureView or GLSurfaceView in the real view): it draws nothing
        // here and leaves touches to the map.
        addView(View(context), 0, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)

    fun onStart() = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onStop() = Unit

    fun onLowMemory() = Unit

    fun onDestroy() = map.onDestroy()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (map.uiSettings.isScrollGesturesEnabled) {
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) {
                    dragging = true
                    lastX = downX
                    lastY = downY
                    map.onGestureStarted()
                }
                if (dragging) {
                    map.scrollBy(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) map.onGestureEnded() else map.onTap(PointF(event.x, event.y))
        }
        return true
    }
}
