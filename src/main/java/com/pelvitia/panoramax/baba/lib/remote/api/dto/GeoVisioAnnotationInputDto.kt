/*
 * Serializable input pairing an integer shape list with a list of semantic tags.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName pins the encoded keys, so renaming these properties keeps the serialized form
 * unchanged.
 */
@Serializable
data class GeoVisioAnnotationInputDto(
    @SerialName("shape")
    val shape: List<Int>,
    @SerialName("semantics")
    val semantics: List<GeoVisioSemanticTagDto>,
)
