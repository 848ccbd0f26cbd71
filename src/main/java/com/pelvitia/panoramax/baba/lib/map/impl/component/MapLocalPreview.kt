package com.pelvitia.panoramax.baba.lib.map.impl.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private val MAP_PREVIEW_COLOR = Color(0xFFE8E4D8)

/**
 * Plain map-coloured area drawn in place of the map in inspection mode, where no map view can run.
 */
@Composable
internal fun MapLocalPreview(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(MAP_PREVIEW_COLOR))
}
