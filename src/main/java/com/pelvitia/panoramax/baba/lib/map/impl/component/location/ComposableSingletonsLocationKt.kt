/*
 * Holds one reusable composable lambda that shows Location with tracking enabled.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.location

import androidx.compose.runtime.Composable

object ComposableSingletonsLocationKt {
    internal val locationContent: @Composable () -> Unit = {
        Location(isLocationTracking = true)
    }
}
