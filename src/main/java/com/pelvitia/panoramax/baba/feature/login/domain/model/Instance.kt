/*
 * Immutable instance record; as a data class, equality and copy cover all six fields, isInUse
 * included.
 */
package com.pelvitia.panoramax.baba.feature.login.domain.model

data class Instance(
    val url: String,
    val logo: String,
    val name: String,
    val geoCoverage: String,
    val license: String,
    val isInUse: Boolean
)
