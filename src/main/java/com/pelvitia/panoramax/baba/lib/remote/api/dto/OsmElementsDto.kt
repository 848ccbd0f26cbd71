package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * The OSM API's JSON answer: `{"elements": [...]}`.
 */
@Serializable
data class OsmElementsDto(
    val elements: List<OsmElementDto>,
)
