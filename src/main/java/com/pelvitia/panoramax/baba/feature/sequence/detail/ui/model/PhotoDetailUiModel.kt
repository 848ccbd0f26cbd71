/*
 * Display data for one photo; both link flags default to false when omitted.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import kotlin.time.Instant

data class PhotoDetailUiModel(
    val id: String,
    val createDate: Instant,
    val uriHd: String,
    val uriThumb: String,
    val location: LatLng?,
    val direction: Float,
    val is360: Boolean,
    val isFailedUpload: Boolean,
    val isLinkedToOsm: Boolean = false,
    val isOnPanoramax: Boolean = false
) {
    /**
     * As a body property, this is excluded from equals and toString and is recomputed from
     * location on each copy.
     */
    val missingLocation = location == null
}
