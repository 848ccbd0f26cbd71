package com.pelvitia.panoramax.baba.core.ui.extension

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.serialization.generateRoutePattern
import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializerOrNull

/**
 * The route pattern navigation registers for this destination's class, the value
 * NavDestination.route holds for it; null when the class is not @Serializable.
 */
@OptIn(InternalSerializationApi::class)
val Destination.route: String?
    get() = this::class.serializerOrNull()?.generateRoutePattern()

fun NavController.navigateBottomBar(destination: Destination) {
    this.navigate(destination) {
        // Pops back to the start destination without saving state, so each tab opens fresh.
        popUpTo(this@navigateBottomBar.graph.findStartDestination().id) {
            saveState = false
        }
        launchSingleTop = true
        restoreState = false
    }
}
