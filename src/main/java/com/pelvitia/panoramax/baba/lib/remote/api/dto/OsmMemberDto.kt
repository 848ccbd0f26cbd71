package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * DTO pour un membre OSM.
 */
@Serializable
data class OsmMemberDto(
    val type: String,
    val ref: Long,
    val role: String = ""
)
