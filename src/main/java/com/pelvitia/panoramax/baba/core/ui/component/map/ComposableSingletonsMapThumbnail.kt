/*
 * Holds a no-op composable lambda and one that draws MapThumbnail with two empty lambdas passed by
 * position.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.runtime.Composable

/**
 * Takes the isMapDraggable flag but ignores it and emits nothing.
 */
internal val mapThumbnailLambda: @Composable (isMapDraggable: Boolean) -> Unit =  {
}
internal val mapThumbnailPlaceholderLambda: @Composable () -> Unit =  {
    MapThumbnail(
        {},
        {},
    )
}
