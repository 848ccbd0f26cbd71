package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/** Représente la liste de collections GeoVisio. */
@Serializable
data class GeoVisioCollectionsDto(
    val title: String? = null,
    val links: List<GeoVisioLinkDto>? = null
)
