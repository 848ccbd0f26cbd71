package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * A nearby photo offered as a possible link target when editing an OSM element.
 * Lean domain model: only what the overlap picker needs.
 */
data class PhotoCandidate(
    val id: String,
    val sequenceId: String,
    val location: LatLng,
    val isUserOwner: Boolean,
)
