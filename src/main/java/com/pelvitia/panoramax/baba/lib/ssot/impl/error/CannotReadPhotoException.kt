package com.pelvitia.panoramax.baba.lib.ssot.impl.error

/** Thrown when the file of a photo to upload cannot be read. */
class CannotReadPhotoException(uri: String) : Exception("Cannot read photo $uri")
