/*
 * Builds two clickable arrow hotspots for a panorama and keeps them beside the current view
 * direction. The caller adds or removes them through a PLIPanorama and calls move with each new
 * horizontal and vertical angle. move repositions both hotspots and gives each a copy of its
 * source bitmap rotated to match. Clicks come back through one shared listener that maps each
 * hotspot identifier to its callback.
 */
package com.pelvitia.panoramax.baba.lib.street.view.panoramagl

import android.graphics.Bitmap
import android.graphics.Matrix
import com.panoramagl.PLIPanorama
import com.panoramagl.PLImage
import com.panoramagl.hotspots.HotSpotListener
import kotlin.collections.listOf
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

private const val ARROW_UP_ID = 28L
private const val ARROW_DOWN_ID = 29L

internal class PLArrows(
    centerY: Float,
    val imageUp: Bitmap,
    val imageDown: Bitmap,
    val showArrowUp: Boolean,
    val showArrowDown: Boolean,
    val onArrowUpClick: () -> Unit,
    val onArrowDownClick: () -> Unit,
) {
    // Changing the vertical center repositions the arrows at the current view angle
    var centerY: Float = centerY
        set(value) {
            field = value
            move(ath, atv)
        }

    /**
     * Last angles passed to move, kept so that a centerY change can reposition the arrows without
     * new angles.
     */
    private var ath: Float = 0f
    private var atv: Float = 0f

    /**
     * One listener serves both arrows and dispatches on the identifier; clicks carrying any other
     * identifier do nothing.
     */
    private val listener = object : HotSpotListener {
        override fun onHotspotClick(id: Long) {
            if (id == ARROW_UP_ID) onArrowUpClick()
            else if (id == ARROW_DOWN_ID) onArrowDownClick()
        }

    }

    private val arrowUpHotspot = PLArrow(listener, ARROW_UP_ID, PLImage(imageUp, false))
    private val arrowDownHotspot = PLArrow(listener, ARROW_DOWN_ID, PLImage(imageDown, false))

    /**
     * Runs after both hotspots exist, giving them a position and a rotated texture before any
     * addElements call.
     */
    init {
        move(0f, 0f)
    }

    /**
     * Adds or removes the hotspot directly; the constructor flag is left unchanged, so addElements
     * still follows it.
     */
    fun showArrowUp(panorama: PLIPanorama, show: Boolean) {
        if (show) panorama.addHotspot(arrowUpHotspot) else panorama.removeHotspot(arrowUpHotspot)
    }

    fun showArrowDown(panorama: PLIPanorama, show: Boolean) {
        if (show) panorama.addHotspot(arrowDownHotspot) else panorama.removeHotspot(arrowDownHotspot)
    }

    fun addElements(panorama: PLIPanorama) {
        if (showArrowUp) panorama.addHotspot(arrowUpHotspot)
        if (showArrowDown) panorama.addHotspot(arrowDownHotspot)
    }

    /**
     * Removes both hotspots regardless of the flags.
     */
    fun removeElements(panorama: PLIPanorama) {
        listOf(arrowUpHotspot, arrowDownHotspot).forEach { panorama.removeHotspot(it) }
    }

    // Places the up arrow to the left and the down arrow to the right of the view direction
    fun move(ath: Float, atv: Float) {
        this.ath = ath
        this.atv = atv

        val distance = 5f

        val originalAth = ath
        val originalAtv = atv + centerY

        // Offsets by 5 at ath ± 90°. Example: ath 0 with centerY 10 puts up at (0, 15) and down at
        // (0, 5); ath 90 puts up at (85, 10) and down at (95, 10), since cos 180° is -1 and sin
        // 180° is 0.
        val newAthUp = originalAth + distance * cos(ath.toRadians() + PI / 2)
        val newAtvUp = originalAtv + distance * sin(ath.toRadians() + PI / 2)

        val newAthDown = originalAth + distance * cos(ath.toRadians() - PI / 2)
        val newAtvDown = originalAtv + distance * sin(ath.toRadians() - PI / 2)

        arrowUpHotspot.ath = newAthUp.toFloat()
        arrowUpHotspot.atv = newAtvUp.toFloat()

        arrowDownHotspot.ath = newAthDown.toFloat()
        arrowDownHotspot.atv = newAtvDown.toFloat()

        // Each call rotates the untouched source bitmap by -ath about its bottom-left corner, so
        // rotations do not pile up across moves. The result becomes the hotspot's only texture.
        rotateBitmapAroundPoint(imageUp, -ath, 0f, imageUp.height.toFloat()).also {
            arrowUpHotspot.setImage(PLImage(it, false))
        }

        rotateBitmapAroundPoint(imageDown, -ath, 0f, imageDown.height.toFloat()).also {
            arrowDownHotspot.setImage(PLImage(it, false))
        }
    }

    private fun rotateBitmapAroundPoint(bitmap: Bitmap, degrees: Float, pivotX: Float, pivotY: Float): Bitmap {
        // Moving the pivot to the origin, rotating, then moving it back turns the image about
        // (pivotX, pivotY) instead of its top-left corner.
        val matrix = Matrix().apply {
            postTranslate(-pivotX, -pivotY)
            postRotate(degrees)
            postTranslate(pivotX, pivotY)
        }

        // Returns a new bitmap sized to the rotated bounds, filtered for smoother edges.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }


    /**
     * Yields a Double, which is why the trig results above are converted back with toFloat.
     */
    private fun Float.toRadians() = Math.toRadians(this.toDouble())
}
