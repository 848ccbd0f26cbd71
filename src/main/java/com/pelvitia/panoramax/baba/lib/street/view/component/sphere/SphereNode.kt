/*
 * Renders one bitmap through a PLManager, either as a spherical texture or as a flat hotspot. The
 * node keeps the first bitmap and applies it when its layer attaches. Attaching the source resets
 * the camera and registers the panorama. Later bitmaps go through updateImage.
 */
package com.pelvitia.panoramax.baba.lib.street.view.component.sphere

import android.graphics.Bitmap

import com.panoramagl.PLImage
import com.panoramagl.PLManager
import com.panoramagl.PLSphericalPanorama
import com.pelvitia.panoramax.baba.lib.street.view.component.PanoramaNode
import com.pelvitia.panoramax.baba.lib.street.view.panoramagl.PLFlatImage
import com.pelvitia.panoramax.baba.lib.street.view.panoramagl.PLTextureWithoutScale

class SphereNode(
    private val plManager: PLManager,
    private val image: Bitmap?,
    private val is360: Boolean
) : PanoramaNode {
    private val panorama = PLSphericalPanorama()

    override fun onAttachedLayer() {
        updateImage(image, is360)
    }

    override fun onAttachedSource() {
        // The camera is reset to zero and no zoom before the panorama is handed to the manager.
        panorama.camera.lookAtAndZoomFactor(0f, 0f, 0f, false)
        panorama.camera.rotationSensitivity = 270f
        plManager.setPanorama(panorama)
    }


    fun updateImage(image: Bitmap?, is360: Boolean) {
        // A null bitmap leaves the current texture or hotspot unchanged.
        if (image == null) return
        if (is360) {
            // Hotspot index 0 is the slot for the flat image, so it is cleared before the
            // spherical texture is set.
            if (panorama.getHotspot(0) is PLFlatImage) panorama.removeHotspotAtIndex(0)
            panorama.setTexture(PLTextureWithoutScale(PLImage(image, false)))
            panorama.camera.setPitchRange(-90F, 90F)
        } else {
            // Non-360 images are shown as a flat hotspot instead of a spherical texture
            panorama.removeAllTextures()
            if (panorama.getHotspot(0) is PLFlatImage) panorama.removeHotspotAtIndex(0)
            panorama.insertHotspot(PLFlatImage(1, PLImage(image, false)), 0)
            panorama.camera.setPitchRange(-90F, 90F)
        }
    }
}
