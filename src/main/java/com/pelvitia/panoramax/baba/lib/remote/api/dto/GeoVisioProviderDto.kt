/*
 * Serializable provider record: name must be present in JSON, while id may be omitted.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class GeoVisioProviderDto(
    val id: String? = null,
    val name: String,
)
