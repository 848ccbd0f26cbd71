/*
 * Holds a composable lambda drawing MapThumbnailScrim with its menu always visible and a
 * long-click handler that does nothing.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.runtime.Composable

internal val mapThumbnailScrimLambda: @Composable () -> Unit =  {
    MapThumbnailScrim(
        visible = true,
        onClick = {},
    )
}
