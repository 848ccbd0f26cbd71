package com.pelvitia.panoramax.baba.feature.map.domain.model

/**
 * A pending photo→element link added during an OSM edit session.
 */
data class PhotoLinkRequest(
    val photoId: String,
    val sequenceId: String,
    val isUserOwner: Boolean,
)
