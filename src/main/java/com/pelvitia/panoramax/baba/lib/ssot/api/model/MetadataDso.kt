/*
 * Holds a single value, the user heading, as a Float.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

data class MetadataDso(
    val userHeading: Float,
)
