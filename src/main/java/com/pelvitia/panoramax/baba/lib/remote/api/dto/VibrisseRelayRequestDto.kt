package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * An OSM API call handed to the broker's relay: [path] is relative to the API's version root.
 */
@Serializable
data class VibrisseRelayRequestDto(
    val method: String,
    val path: String,
    val body: String? = null,
)
