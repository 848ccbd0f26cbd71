/*
 * Holds a reusable composable lambda that draws CircleLoading at a fixed 42 dp square size.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val circleLoadingLambda: @Composable () -> Unit =  {
    CircleLoading(Modifier.size(42.dp))
}
