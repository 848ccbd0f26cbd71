/*
 * Serializable request body placing a photo at a position in an upload set; the id is sent as
 * upload_set_id.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoVisoUploadSetPhotoInputDto(
    @SerialName("upload_set_id") val uploadSetId: String,
    val position: Int,
)
