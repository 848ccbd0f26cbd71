/*
 * Serializable name whose label may be null; langs becomes an empty map when absent.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class NameDto(val label: String?, val langs: Map<String, String> = emptyMap())
