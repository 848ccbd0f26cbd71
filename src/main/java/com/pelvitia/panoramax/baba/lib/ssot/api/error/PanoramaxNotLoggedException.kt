package com.pelvitia.panoramax.baba.lib.ssot.api.error

/**
 * Thrown when no Panoramax account is connected.
 */
class PanoramaxNotLoggedException(message: String = "Panoramax account not connected") : Exception(message)
