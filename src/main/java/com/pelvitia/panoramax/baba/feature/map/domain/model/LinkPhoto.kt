/*
 * Photo with its id, sequence id and location; both URLs default to null.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

data class LinkPhoto(
    val id: String,
    val sequenceId: String,
    val location: LatLng,
    val thumbUrl: String? = null,
    val imageUrl: String? = null,
)
