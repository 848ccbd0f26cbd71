/*
 * Element key, label and photo count; first photo id and thumbUrl default to null.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.model

data class OsmLinkUiModel(
    val elementKey: String,
    val elementLabel: String,
    val photoCount: Int,
    val firstPhotoId: String? = null,
    val thumbUrl: String? = null,
)
