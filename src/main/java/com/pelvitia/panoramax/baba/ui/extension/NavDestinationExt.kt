package com.pelvitia.panoramax.baba.ui.extension

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import kotlin.reflect.KClass

/** Returns `true` when this destination matches the given serializable route class. */
fun NavDestination?.isRoute(routeClass: KClass<*>): Boolean =
    this?.hasRoute(routeClass) == true

/** Returns `true` when this destination matches the given serializable route type. */
inline fun <reified T : Any> NavDestination?.isRoute() =
    isRoute(T::class)
