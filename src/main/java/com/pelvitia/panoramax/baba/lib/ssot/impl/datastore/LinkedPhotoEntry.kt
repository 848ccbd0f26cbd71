/*
 * Serializable record of one photo linked to an OSM element, with short JSON field names; latitude
 * and longitude may be absent and then decode as null.
 */
package com.pelvitia.panoramax.baba.lib.ssot.impl.datastore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LinkedPhotoEntry(
    @SerialName("photo") val photoId: String,
    @SerialName("sequence") val sequenceId: String,
    @SerialName("lat") val latitude: Double? = null,
    @SerialName("lon") val longitude: Double? = null,
    @SerialName("type") val elementType: String,
    @SerialName("id") val elementId: Long,
)
