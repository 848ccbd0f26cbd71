package com.pelvitia.panoramax.baba.lib.map.impl.model

/**
 * Paddings in pixels; start is the left edge and end the right edge.
 */
data class MapPaddingValues(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int,
) {
    /**
     * Left, top, right, bottom, the order MapLibre reads padding arrays in.
     */
    fun toIntArray(): IntArray = intArrayOf(start, top, end, bottom)
}
