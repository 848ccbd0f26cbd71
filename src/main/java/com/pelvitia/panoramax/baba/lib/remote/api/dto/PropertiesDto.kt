/*
 * Decodes photo properties, mapping colon-named JSON keys to fields; an absent azimuth becomes 0f.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding throws unless the format registers a contextual serializer for Instant.
 */
@Serializable
data class PropertiesDto(
    @SerialName("datetimetz")
    @Contextual
    val created: Instant,
    @SerialName("view:azimuth") val viewAzimuth: Float = 0f,
    @SerialName("pers:interior_orientation") val interiorOrientation: InteriorOrientationDto
)
