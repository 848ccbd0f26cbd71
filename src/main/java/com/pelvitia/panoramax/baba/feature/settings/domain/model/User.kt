/*
 * A name plus a flag for showing terms; observeUser's nullable Flow can emit no user at all.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.model

data class User(
    val name: String,
    val showTermsOfService: Boolean,
)
