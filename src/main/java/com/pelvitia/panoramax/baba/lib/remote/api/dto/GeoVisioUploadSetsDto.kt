/*
 * Wraps the list of upload sets read from or written to the JSON key upload_sets.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoVisioUploadSetsDto(
    @SerialName("upload_sets") val uploadSets: List<GeoVisioUploadSetDto>,
)
