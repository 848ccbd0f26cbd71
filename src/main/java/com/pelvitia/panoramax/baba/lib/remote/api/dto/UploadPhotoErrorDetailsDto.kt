/*
 * Decodes an upload error payload holding one required error string.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class UploadPhotoErrorDetailsDto(val error: String)
