package com.pelvitia.panoramax.baba.core.ui.extension

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.serializerOrNull

/**
 * The route pattern navigation registers for this destination's class, the value
 * NavDestination.route holds for it: the serial name, then `/{name}` for each required argument
 * and `?name={name}&...` for each optional or list argument. Null when the class is not
 * @Serializable.
 */
@OptIn(InternalSerializationApi::class)
val Destination.route: String?
    get() {
        val descriptor = this::class.serializerOrNull()?.descriptor ?: return null
        var path = ""
        var query = ""
        for (index in 0 until descriptor.elementsCount) {
            val name = descriptor.getElementName(index)
            if (descriptor.isElementOptional(index) || descriptor.getElementDescriptor(index).kind == StructureKind.LIST) {
                query += (if (query.isEmpty()) "?" else "&") + "$name={$name}"
            } else {
                path += "/{$name}"
            }
        }
        return descriptor.serialName + path + query
    }

fun NavController.navigateBottomBar(destination: Destination) {
    val start = graph.findStartDestination()
    // The start destination's tab goes back to it: navigating to it again as a single top would
    // leave its entry stopped, so that its screen no longer followed its state.
    if (start.route == destination.route) {
        popBackStack(start.id, inclusive = false)
        return
    }
    this.navigate(destination) {
        // Pops back to the start destination without saving state, so each tab opens fresh.
        popUpTo(start.id) {
            saveState = false
        }
        launchSingleTop = true
        restoreState = false
    }
}
