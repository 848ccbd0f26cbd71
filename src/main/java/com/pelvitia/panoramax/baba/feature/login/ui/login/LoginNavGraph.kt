/*
 * Registers the login destination in a navigation graph. It passes the caller's navigation and
 * browser callbacks unchanged to LoginScreen, which decides when each one runs.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.login

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.loginNavGraph(
	goNext: () -> Unit,
	goBack: () -> Unit,
	openBrowser: (String) -> Unit,
	goInstanceSelection: () -> Unit,
) = composable<LoginDestination> {
	LoginScreen(
		goNext = goNext,
		goBack = goBack,
		openBrowser = openBrowser,
		goInstanceSelection = goInstanceSelection,
	)
}
