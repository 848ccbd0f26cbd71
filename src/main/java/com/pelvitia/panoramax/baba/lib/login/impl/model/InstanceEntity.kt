/*
 * Stored form of an instance: five serializable strings, with no in-use flag.
 */
package com.pelvitia.panoramax.baba.lib.login.impl.model

import kotlinx.serialization.Serializable

@Serializable
data class InstanceEntity(
    val url: String,
    val logo: String,
    val name: String,
    val geoCoverage: String,
    val license: String,
)
