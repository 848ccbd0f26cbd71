/*
 * Holds a reusable composable lambda that draws CardLoading in a fixed box 100 dp wide and 50 dp
 * tall.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val cardLoadingLambda: @Composable () -> Unit =  {
    CardLoading(Modifier.size(100.dp, 50.dp))
}
