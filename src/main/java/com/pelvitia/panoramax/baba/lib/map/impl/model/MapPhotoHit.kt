/*
 * Immutable record pairing a photo id and sequence id with a map point.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.model

data class MapPhotoHit(
    val photoId: String,
    val sequenceId: String,
    val point: MapPoint,
)
