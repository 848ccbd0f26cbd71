package com.pelvitia.panoramax.baba.core.ui.extension

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.pelvitia.panoramax.baba.core.ui.navigation.Destination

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
