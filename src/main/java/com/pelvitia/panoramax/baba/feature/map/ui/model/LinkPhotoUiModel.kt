/*
 * A photo with its sequence id and location; thumbUrl is null unless given.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng

data class LinkPhotoUiModel(
    val id: String,
    val sequenceId: String,
    val location: LatLng,
    val thumbUrl: String? = null,
)
