/*
 * Serializable holder for an extent that carries only its temporal part.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeoVisioExtentDto(
    val temporal: GeoVisioTemporalDto,
)
