/*
 * Adds the instance selection screen to a navigation graph under its route, passing the caller's
 * back action to it.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.instanceselection

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.instanceSelectionNavGraph(goBack: () -> Unit) {
    composable<InstanceSelectionDestination> { InstanceSelectionScreen(goBack) }
}
