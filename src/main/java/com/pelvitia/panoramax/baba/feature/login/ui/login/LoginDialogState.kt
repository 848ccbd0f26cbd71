/*
 * Says whether the login screen shows no dialog or the token-error dialog.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

sealed interface LoginDialogState {
	data object Closed : LoginDialogState

	data object TokenError : LoginDialogState
}
