/*
 * Wraps the list of InstanceDto entries found under the "instances" key.
 */
package com.pelvitia.panoramax.baba.lib.remote.api.dto

import kotlinx.serialization.Serializable

@Serializable
data class InstancesDto(
    val instances: List<InstanceDto>
)
