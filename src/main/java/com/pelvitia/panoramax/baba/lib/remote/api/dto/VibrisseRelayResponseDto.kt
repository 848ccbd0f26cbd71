package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * The relayed OSM API answer: its HTTP status and its body as text.
 */
@Serializable
data class VibrisseRelayResponseDto(
    val status: Int,
    val body: String,
)
