/*
 * Holds nested lists of nullable instants, and @Contextual means decoding needs a serializer
 * registered in the serializers module.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlin.time.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class GeoVisioTemporalDto(
    @Contextual
    val interval: List<List<Instant?>>,
)
