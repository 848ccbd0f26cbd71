package com.pelvitia.panoramax.baba.lib.ssot.api.model

/**
 * Author of a remote photo or sequence, as named by the instance's providers.
 */
data class AuthorDso(
    val id: String,
    val name: String,
)
