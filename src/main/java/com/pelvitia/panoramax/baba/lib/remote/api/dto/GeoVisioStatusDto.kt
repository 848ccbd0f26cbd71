/*
 * Decodes the server's status strings into these constants through kotlinx.serialization, matching
 * each entry's SerialName rather than its Kotlin name.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GeoVisioStatusDto {
    @SerialName("ready") READY,
    @SerialName("broken") BROKEN,
    @SerialName("preparing") PREPARING,
    @SerialName("waiting-for-process") WAITING_FOR_PROCESS,
    @SerialName("hidden") HIDDEN,
}
