/*
 * Carries an upload set's id and title, both required when decoding.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeoVisioUploadSetDto(
    val id: String,
    val title: String,
)
