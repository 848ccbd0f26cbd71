/*
 * Maps each domain login error reason to the UI enum constant with the same name.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.mapper

import com.pelvitia.panoramax.baba.feature.login.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.login.ui.model.ErrorReasonUiModel

/**
 * The when has no else branch, so a new domain constant fails compilation until mapped here.
 */
internal fun ErrorReason.toUiModel(): ErrorReasonUiModel = when (this) {
	ErrorReason.INTERNET -> ErrorReasonUiModel.INTERNET
	ErrorReason.OTHER -> ErrorReasonUiModel.OTHER
}
