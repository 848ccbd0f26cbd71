/*
 * Immutable map pin for a photo: a required location plus a float direction.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng

data class PinPhotoUiModel(
    val id: String,
    val sequenceId: String,
    val direction: Float,
    val location: LatLng,
)
