/*
 * Copies instance data field by field between the login domain model and its UI model, in both
 * directions.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.mapper

import com.pelvitia.panoramax.baba.feature.login.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

/**
 * All six fields pass through unchanged, with no defaults or validation.
 */
internal fun Instance.toUiModel(): InstanceUiModel = InstanceUiModel(
	url = url,
	logo = logo,
	name = name,
	geoCoverage = geoCoverage,
	license = license,
	isInUse = isInUse,
)

/**
 * Reverses toUiModel, so a new field must be added to both functions.
 */
internal fun InstanceUiModel.toDomain(): Instance = Instance(
	url = url,
	logo = logo,
	name = name,
	geoCoverage = geoCoverage,
	license = license,
	isInUse = isInUse,
)
