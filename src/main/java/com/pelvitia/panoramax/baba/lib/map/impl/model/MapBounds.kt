/*
 * Immutable bounding box described by its south, west, north and east edge values.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

data class MapBounds(
    val south: Double,
    val west: Double,
    val north: Double,
    val east: Double
)
