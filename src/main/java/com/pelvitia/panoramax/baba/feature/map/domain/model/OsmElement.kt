/*
 * Element keyed by type and numeric id, with a center point and a string-to-string tag map.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class OsmElement(
    val type: OsmElementType,
    val id: Long,
    val center: LatLng,
    val tags: Map<String, String>
)
