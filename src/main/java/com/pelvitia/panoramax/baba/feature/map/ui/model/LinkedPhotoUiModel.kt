/*
 * Identifies a photo and its sequence; the location is nullable but must be passed.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng

data class LinkedPhotoUiModel(
    val photoId: String,
    val sequenceId: String,
    val location: LatLng?,
)
