/*
 * Holds one photo with its image URIs, location, direction, creation time, publish status and
 * author, plus the IDs of the next and previous photos and of its sequence.
 */
package com.pelvitia.panoramax.baba.lib.ssot.api.model

import kotlin.time.Instant

data class PhotoWithNeighborsDso(
    val id: String,
    val sequenceId: String,
    val nextId: String?,
    val previousId: String?,
    val uriHd: String,
    val uriThumb: String,
    val is360: Boolean,
    val location: LatLngDso?,
    val direction: Float,
    val createDate: Instant,
    val publishStatus: PhotoDso.PublishStatusDso,
    val author: AuthorDso?,
)
