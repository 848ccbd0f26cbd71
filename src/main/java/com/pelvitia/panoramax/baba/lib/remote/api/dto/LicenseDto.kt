/*
 * Serializable holder for one license id; decoding requires the id field, which has no default.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class LicenseDto(val id: String)
