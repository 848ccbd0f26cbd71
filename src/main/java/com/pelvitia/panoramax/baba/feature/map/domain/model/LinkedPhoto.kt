/*
 * Ties one photo and its sequence to an element by type and id; location may be null.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class LinkedPhoto(
    val photoId: String,
    val sequenceId: String,
    val location: LatLng?,
    val elementType: OsmElementType,
    val elementId: Long
)
