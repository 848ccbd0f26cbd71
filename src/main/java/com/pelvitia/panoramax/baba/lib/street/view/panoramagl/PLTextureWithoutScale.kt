package com.pelvitia.panoramax.baba.lib.street.view.panoramagl

import com.panoramagl.PLIImage
import com.panoramagl.PLTexture

/**
 * Texture that keeps the image at its own size, so a photo that is not a power of two wide is not
 * resampled before it is shown.
 */
class PLTextureWithoutScale(image: PLIImage) : PLTexture(image)
