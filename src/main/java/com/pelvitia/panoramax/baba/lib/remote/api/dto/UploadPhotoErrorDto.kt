/*
 * Models the error body of a failed photo upload, decoded by kotlinx.serialization; every field
 * lacks a default, so each key must be present.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploadPhotoErrorDto(
    val message: String,
    val details: UploadPhotoErrorDetailsDto,
    @SerialName("status_code")
    val statusCode: Int,
)
