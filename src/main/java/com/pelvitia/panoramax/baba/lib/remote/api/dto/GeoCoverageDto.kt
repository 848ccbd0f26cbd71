/*
 * Serializable label with a langs map, which is empty when the field is absent.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeoCoverageDto(
    val label: String,
    val langs: Map<String, String> = emptyMap(),
)
