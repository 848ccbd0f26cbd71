/*
 * Shares the easing duration and gives composables a MapState kept across recompositions.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal const val ANIMATION_DURATION = 700

@Composable
fun rememberMapState(): MapState =
    remember {
        MapState()
    }
