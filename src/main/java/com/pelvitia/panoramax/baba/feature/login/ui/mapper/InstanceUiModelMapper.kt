/*
 * Reduces a login instance UI model to the shared teaser model from core UI.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.mapper

import com.pelvitia.panoramax.baba.core.ui.model.InstanceTeaserUiModel
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * Only logo and name are kept; url, coverage, license and usage flag are dropped.
 */
internal fun InstanceUiModel.toTeaserUiModel(): InstanceTeaserUiModel {
	return InstanceTeaserUiModel(
		logo = logo,
		name = name,
	)
}
