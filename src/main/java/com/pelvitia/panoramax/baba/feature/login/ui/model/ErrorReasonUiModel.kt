/*
 * These are the UI-side login error categories, filled from the domain ErrorReason by toUiModel.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.model

enum class ErrorReasonUiModel {
	INTERNET,
	OTHER,
}
