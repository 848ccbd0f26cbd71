/*
 * Serializable geometry holding only a raw list of coordinates, with no check on their length.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class GeometryDto(val coordinates: List<Double>)
