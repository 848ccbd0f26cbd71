/*
 * Panorama element that reports its identifier to a hotspot listener when touched, and whose
 * texture can be swapped for a new image.
 */
package com.pelvitia.panoramax.baba.lib.street.view.panoramagl

import com.panoramagl.PLIImage
import com.panoramagl.PLTexture
import com.panoramagl.hotspots.HotSpotListener

internal class PLArrow(private val hotSpotListener: HotSpotListener, identifier: Long, image: PLIImage) :
    PLElement(identifier, image) {

    override fun touchDown(obj: Any?): Boolean {
        // The listener is notified after the base handling, whatever that returns, and the base
        // result is passed on unchanged.
        val result = super.touchDown(obj)
        hotSpotListener.onHotspotClick(identifier)
        return result
    }

    fun setImage(image: PLIImage) {
        removeAllTextures()
        addTexture(PLTexture(image))
    }

}
