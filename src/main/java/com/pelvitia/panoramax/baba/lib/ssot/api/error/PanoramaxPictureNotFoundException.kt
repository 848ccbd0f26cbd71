package com.pelvitia.panoramax.baba.lib.ssot.api.error

/**
 * Thrown when a picture cannot be found on the user instance.
 */
class PanoramaxPictureNotFoundException(message: String = "Picture not found on the user instance") : Exception(message)
