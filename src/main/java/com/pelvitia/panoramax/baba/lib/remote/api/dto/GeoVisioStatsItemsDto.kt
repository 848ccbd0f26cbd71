/*
 * Serializable wrapper for one integer count; input without count fails to decode because it has
 * no default.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
public data class GeoVisioStatsItemsDto(
    val count: Int,
)
