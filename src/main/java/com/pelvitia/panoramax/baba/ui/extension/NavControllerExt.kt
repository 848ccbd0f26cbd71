package com.pelvitia.panoramax.baba.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Exposes the [NavBackStackEntry] whose content is shown *below* any dialog
 * destinations currently on screen.
 *
 * Returns the last visible entry that is not a [DialogNavigator.Destination],
 * or the current back stack entry when there is none.
 */
@Composable
fun NavController.currentBackstackEntryUnderModal(): NavBackStackEntry? {
    val currentBackStackEntry by currentBackStackEntryAsState()
    // Recomputed only when the current entry changes; visibleEntries is read inside this block,
    // not observed separately.
    return remember(currentBackStackEntry) {
        visibleEntries.value
            .filter { it.destination !is DialogNavigator.Destination }
            .lastOrNull() ?: currentBackStackEntry
    }
}

/** Resolves the logical route string of this entry, accounting for nested graph start destinations. */
fun NavBackStackEntry.getCurrentDestination(): String? {
    // The start destination of a routed nested graph reports the graph's route, so the graph and
    // its start screen give one value.
    return if (destination.parent?.route != null && destination.parent?.startDestinationRoute == destination.route) {
        destination.parent?.route
    } else {
        destination.route
    }
}
