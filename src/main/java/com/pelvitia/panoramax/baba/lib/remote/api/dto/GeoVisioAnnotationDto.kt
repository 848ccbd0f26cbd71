/*
 * Serializable annotation record: JSON picture_id maps to pictureId, which is null when the field
 * is absent.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GeoVisioAnnotationDto(
    val id: String,
    @SerialName("picture_id") val pictureId: String? = null,
)
