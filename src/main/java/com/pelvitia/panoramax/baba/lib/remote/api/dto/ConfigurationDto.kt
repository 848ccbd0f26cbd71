/*
 * Holds server configuration decoded from JSON, nesting the name, coverage, auth and license
 * objects.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key is required.
 */
@Serializable
data class ConfigurationDto(
    val logo: String,
    val name: NameDto,
    @SerialName("geo_coverage") val geoCoverage: GeoCoverageDto,
    val auth: AuthDto,
    val license: LicenseDto,
)
