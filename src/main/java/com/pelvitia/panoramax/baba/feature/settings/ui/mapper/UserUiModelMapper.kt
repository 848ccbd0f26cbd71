/*
 * Copies a settings User's name and terms-of-service flag into its display model, field by field.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.ui.model.UserUiModel

fun User.toUiModel() = UserUiModel(
    name = name,
    showTermsOfService = showTermsOfService,
)
