/*
 * Maps the snake_case keys field_of_view and sensor_array_dimensions; a missing key defaults to 0
 * or null respectively.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InteriorOrientationDto(
    @SerialName("field_of_view") val fieldOfView: Int = 0,
    @SerialName("sensor_array_dimensions") val sensorArrayDimensions: List<Int>? = null
)
