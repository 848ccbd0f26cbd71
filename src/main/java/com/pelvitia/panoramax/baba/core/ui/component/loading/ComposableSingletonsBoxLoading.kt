/*
 * Holds a reusable composable lambda that draws BoxLoading at a fixed 50 dp square size.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val boxLoadingLambda: @Composable () -> Unit =  {
    BoxLoading(Modifier.size(50.dp))
}
