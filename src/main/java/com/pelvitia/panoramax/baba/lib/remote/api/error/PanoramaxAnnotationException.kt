package com.pelvitia.panoramax.baba.lib.remote.api.error

/**
 * A picture or annotation call answered with a non-success [status]; [body] is the raw answer.
 */
class PanoramaxAnnotationException(
    val status: Int,
    val body: String,
) : Exception("Panoramax: $status $body")
