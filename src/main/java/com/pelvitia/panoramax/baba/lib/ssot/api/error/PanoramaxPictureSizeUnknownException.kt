package com.pelvitia.panoramax.baba.lib.ssot.api.error

/**
 * Thrown when a picture size is unknown.
 */
class PanoramaxPictureSizeUnknownException(message: String = "Picture size unknown") : Exception(message)
