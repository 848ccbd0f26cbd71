package com.pelvitia.panoramax.baba.feature.settings.ui

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation

/**
 * The settings tab as a nested graph: navigating to SettingsDestination opens the settings home,
 * from which contact help and then the logs open on top.
 */
fun NavGraphBuilder.settingsNavGraph(
    navController: NavController,
    onNavigateToLogin: () -> Unit,
    onNavigateToBrowser: (String) -> Unit,
) {
    navigation<SettingsDestination>(startDestination = HomeSettingsDestination) {
        composable<HomeSettingsDestination> {
            SettingsScreen(
                goLogin = onNavigateToLogin,
                openBrowser = onNavigateToBrowser,
                goContactHelp = { navController.navigate(ContactHelpDestination) },
            )
        }
        composable<ContactHelpDestination> {
            ContactHelpScreen(
                openBrowser = onNavigateToBrowser,
                goLog = { navController.navigate(LogDestination) },
                goBack = { navController.popBackStack() },
            )
        }
        composable<LogDestination> {
            LogScreen(goBack = { navController.popBackStack() })
        }
    }
}
