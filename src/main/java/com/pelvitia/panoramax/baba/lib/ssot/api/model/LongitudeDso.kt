package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * Longitude in decimal degrees.
 */
@JvmInline
value class LongitudeDso(val value: Double)
