/*
 * Immutable snapshot of the login screen: whether saving is allowed, the entered token, the
 * selected instance and the open dialog.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

import com.pelvitia.panoramax.baba.feature.login.ui.model.InstanceUiModel

data class LoginUiState(
	val canSave: Boolean,
	val token: String,
	val instanceUiModel: InstanceUiModel?,
	val dialogState: LoginDialogState,
) {
	companion object {
		/**
		 * Initial state before any input or instance arrives: the token is empty, nothing can be
		 * saved and no dialog is open.
		 */
		fun start(): LoginUiState =
			LoginUiState(
				canSave = false,
				token = String.EMPTY,
				instanceUiModel = null,
				dialogState = LoginDialogState.Closed,
			)
	}
}
