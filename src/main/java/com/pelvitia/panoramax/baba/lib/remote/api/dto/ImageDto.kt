/*
 * Serializable image reference made of a description and an href; both are required, non-null
 * strings.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class ImageDto(
    val description: String,
    val href: String,
)
