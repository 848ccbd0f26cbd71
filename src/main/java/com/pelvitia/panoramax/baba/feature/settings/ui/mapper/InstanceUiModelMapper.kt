/*
 * Turns a settings instance UI model into the shared core teaser model, passing logo and name
 * through unchanged.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.mapper

import com.pelvitia.panoramax.baba.core.ui.model.InstanceTeaserUiModel
import com.pelvitia.panoramax.baba.feature.settings.ui.model.InstanceUiModel

fun InstanceUiModel.toTeaserUiModel() = InstanceTeaserUiModel(
    logo = logo,
    name = name,
)
