package com.pelvitia.panoramax.baba.lib.street.view.component.arrows

import android.graphics.Bitmap
import android.view.MotionEvent
import com.panoramagl.PLIView
import com.panoramagl.PLManager
import com.panoramagl.PLViewListener
import com.panoramagl.ios.UITouch
import com.pelvitia.panoramax.baba.lib.street.view.component.PanoramaNode
import com.pelvitia.panoramax.baba.lib.street.view.panoramagl.PLArrows

/**
 * Layer node to add hotspot arrows for navigating to panorama.
 */
public class ArrowsNode(
    private val plManager: PLManager,
    centerY: Float,
    arrowUp: Bitmap,
    arrowDown: Bitmap,
    showArrowUp: Boolean,
    showArrowDown: Boolean,
    onArrowUpClick: () -> Unit,
    onArrowDownClick: () -> Unit,
) : PanoramaNode {
    /**
     * Created once per node, capturing the initial center, bitmaps, visibility and callbacks.
     * Later changes arrive through showArrowUp, showArrowDown and updateCenterY.
     */
    private val arrowsHotspot: PLArrows =
        PLArrows(
            centerY = centerY,
            imageUp = arrowUp,
            imageDown = arrowDown,
            showArrowUp = showArrowUp,
            showArrowDown = showArrowDown,
            onArrowUpClick = onArrowUpClick,
            onArrowDownClick = onArrowDownClick,
        )

    /**
     * On create add hotspot to panorama
     */
    override fun onAttachedLayer() {
        // Uses plManager.panorama as read at call time. If the panorama was swapped since attach,
        // removal targets the new one.
        arrowsHotspot.addElements(plManager.panorama)
    }

    /**
     * On remove remove hotspot from panorama
     */
    override fun onRemovedLayer() {
        arrowsHotspot.removeElements(plManager.panorama)
    }

    /**
     * When the initial emission is set upon creation of the node instance,
     * set the [PLViewListener] on the [PLManager] to add our listener
     */
    override fun onAttachedListener() {
        // Only touch moves reposition the arrows, so other camera changes leave them where they
        // were until the next move.
        plManager.setListener(
            object : PLViewListener() {
                /**
                 * Called on any touch move. We need to recompute the position of the hotspot.
                 */
                override fun onTouchesMoved(
                    view: PLIView?,
                    touches: MutableList<UITouch>?,
                    event: MotionEvent?,
                ) {
                    // With no camera the move is skipped and the arrows keep their last position.
                    plManager.camera?.let {
                        val cameraAth = it.yaw
                        val cameraAtv = it.pitch
                        // Yaw and pitch are passed as the horizontal and vertical angles, so the
                        // arrows follow the view.
                        arrowsHotspot.move(cameraAth, cameraAtv)
                    }
                }
            },
        )
    }

    /**
     * Shows or hides the up arrow.
     */
    public fun showArrowUp(show: Boolean): Unit = arrowsHotspot.showArrowUp(plManager.panorama, show)

    /**
     * Shows or hides the down arrow.
     */
    public fun showArrowDown(show: Boolean): Unit = arrowsHotspot.showArrowDown(plManager.panorama, show)

    /**
     * Updates the vertical center of the arrows.
     */
    public fun updateCenterY(centerY: Float) {
        arrowsHotspot.centerY = centerY
    }
}
