/*
 * Holds a user's name and whether terms of service should be shown.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.model

data class UserUiModel(
    val name: String,
    val showTermsOfService: Boolean,
)
