/*
 * Immutable value for one photo: capture time, image URIs, optional position, heading and upload
 * flags.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model

import kotlin.time.Instant

/**
 * The last two flags default to false, so callers may omit them.
 */
data class PhotoDetail(
    val id: String,
    val createDate: Instant,
    val uriHd: String,
    val uriThumb: String,
    val is360: Boolean,
    val location: LatLng?,
    val direction: Float,
    val isFailedUpload: Boolean,
    val isLinkedToOsm: Boolean = false,
    val isOnPanoramax: Boolean = false,
)
