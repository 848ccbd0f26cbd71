/*
 * Holds authentication settings decoded from JSON; a missing "registration_is_open" key decodes as
 * false.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthDto(
    val enabled: Boolean,
    @SerialName("registration_is_open") val registrationIsOpen: Boolean = false,
)
