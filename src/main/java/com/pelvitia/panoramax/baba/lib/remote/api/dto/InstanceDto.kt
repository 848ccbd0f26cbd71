/*
 * Holds one instance's URL and configuration; kotlinx decoding requires both fields.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class InstanceDto(
    val url: String,
    val configuration: ConfigurationDto
)
