package com.pelvitia.panoramax.baba.lib.street.view.panoramagl

import com.panoramagl.PLIImage
import com.panoramagl.hotspots.PLHotspot

/**
 * Flat image hotspot placed on the panorama by its horizontal (ath) and vertical (atv) angles,
 * starting at the origin; its image is kept at its own size.
 */
internal open class PLElement(identifier: Long, image: PLIImage) :
    PLHotspot(identifier, PLTextureWithoutScale(image), 0f, 0f)
