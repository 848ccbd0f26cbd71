package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

/**
 * A semantic tag key/value pair with the action to apply, `"add"` by default.
 */
@Serializable
public data class GeoVisioSemanticTagDto(
    val key: String,
    val value: String,
    val action: String = "add",
)
