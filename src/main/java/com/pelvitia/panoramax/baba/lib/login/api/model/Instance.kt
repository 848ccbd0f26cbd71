/*
 * Display and identity data for one instance, with its in-use flag.
 */
package com.pelvitia.panoramax.baba.lib.login.api.model

data class Instance(
    val url: String,
    val logo: String,
    val name: String,
    val geoCoverage: String,
    val license: String,
    val isInUse: Boolean
)
