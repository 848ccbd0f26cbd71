/*
 * Describes one collection as decoded from JSON, mapping the colon-named keys "geovisio:status"
 * and "stats:items" onto Kotlin properties.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing status decodes as READY and missing links as null; created needs an Instant serializer
 * registered contextually in the Json instance.
 */
@Serializable
data class GeoVisioCollectionDto(
    val id: String,
    val title: String,
    @SerialName("geovisio:status") val status: GeoVisioStatusDto = GeoVisioStatusDto.READY,
    @Contextual val created: Instant,
    val extent: GeoVisioExtentDto,
    val providers: List<GeoVisioProviderDto>,
    @SerialName("stats:items") val statsItems: GeoVisioStatsItemsDto,
    val links: List<GeoVisioLinkDto>? = null,
)
