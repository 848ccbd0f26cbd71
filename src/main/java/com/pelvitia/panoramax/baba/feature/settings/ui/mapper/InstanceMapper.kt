/*
 * Builds the settings UI model of an instance from its domain form, copying only name and logo.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

fun Instance.toUiModel() = InstanceUiModel(
    name = name,
    logo = logo,
)
