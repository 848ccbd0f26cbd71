package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * One element of the OSM API's JSON: only nodes carry lat/lon, ways their node refs, relations
 * their members.
 */
@Serializable
data class OsmElementDto(
    val type: String,
    val id: Long,
    val version: Long,
    val lat: Double? = null,
    val lon: Double? = null,
    val nodes: List<Long>? = null,
    val members: List<OsmMemberDto>? = null,
    val tags: Map<String, String>? = null,
)
