/*
 * Renders UserSequencesInPanoramax with fixed arguments as a reusable composable lambda value.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax

import androidx.compose.runtime.Composable

public object ComposableSingletonsUserSequencesInPanoramax {
    public val content: @Composable () -> Unit = {
        UserSequencesInPanoramax("1", "1", "ad", "de")
    }
}
