/*
 * Serializable payload for an upload set: a title, an expected file count and two flags with
 * snake_case JSON names.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both flags default to true unless the caller passes false.
 */
@Serializable
data class GeoVisioUploadSetInputDto(
    val title: String,
    @SerialName("estimated_nb_files") val estimatedNbFiles: Int,
    @SerialName("no_deduplication") val noDeduplication: Boolean = true,
    @SerialName("no_split") val noSplit: Boolean = true,
)
