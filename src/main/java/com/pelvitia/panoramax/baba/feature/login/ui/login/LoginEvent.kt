/*
 * One-shot requests that the login view model emits for the screen to carry out.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

sealed interface LoginEvent {
	data class OpenBrowser(val url: String) : LoginEvent

	data object GoBack : LoginEvent

	data object GoNext : LoginEvent

	data object GoInstanceSelection : LoginEvent
}
