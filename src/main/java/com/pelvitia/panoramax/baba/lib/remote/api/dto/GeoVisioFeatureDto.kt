/*
 * Serializable feature record bundling id, assets, geometry, properties, providers and optional
 * links.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status comes from the geovisio:status key, defaulting to READY when missing.
 */
@Serializable
data class GeoVisioFeatureDto(
    val id: String,
    val assets: AssetsDto,
    val geometry: GeometryDto,
    @SerialName("geovisio:status")
    val status: GeoVisioStatusDto = GeoVisioStatusDto.READY,
    val properties: PropertiesDto,
    val providers: List<GeoVisioProviderDto>,
    val links: List<GeoVisioLinkDto>? = null,
)
