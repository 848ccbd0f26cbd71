/*
 * Groups four boolean options; help and photo-annotation flags default to false.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class OsmLinkOptions(
    val linkButtonVisible: Boolean,
    val evChargingTheme: Boolean,
    val helpSeen: Boolean = false,
    val photoAnnotation: Boolean = false
)
