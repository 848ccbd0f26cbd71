package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/** Représente une collection unique GeoVisio (avec ses features intégrées). */
@Serializable
data class GeoVisioCollectionItemDto(
    val features: List<GeoVisioFeatureDto>,
    val links: List<GeoVisioLinkDto>? = null
)
