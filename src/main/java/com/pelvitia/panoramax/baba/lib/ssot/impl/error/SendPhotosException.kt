package com.pelvitia.panoramax.baba.lib.ssot.impl.error

/** Thrown when the photos of a sequence cannot be sent. */
class SendPhotosException(message: String = "Cannot send photos") : Exception(message)
