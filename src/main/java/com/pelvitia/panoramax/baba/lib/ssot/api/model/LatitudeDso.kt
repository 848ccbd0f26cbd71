package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * Latitude in decimal degrees.
 */
@JvmInline
value class LatitudeDso(val value: Double)
