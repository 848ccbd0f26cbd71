/*
 * Describes one photo: its neighbours' ids, image and thumbnail URIs, optional location and
 * author, direction, creation time and publishing state.
 */
package com.pelvitia.panoramax.baba.feature.map.domain.model

import kotlin.time.Instant

data class Photo(
    val id: String,
    val nextId: String?,
    val previousId: String?,
    val uri: String,
    val uriThumb: String,
    val is360: Boolean,
    val location: LatLng?,
    val direction: Float,
    val createDate: Instant,
    val publishStatus: PublishStatus,
    val author: Author?
){
    enum class PublishStatus{
        NOT_SUBMITTED, PUBLISHED,FAILURE
    }
}
