/*
 * Converts Compose padding in Dp into whole pixels for the map, either as the MapPaddingValues
 * model or as an IntArray. Both composable forms read the density from composition, while the
 * Density overload can be called outside it.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.extension

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPaddingValues

/**
 * Converts Compose [PaddingValues] to the implementation model.
 */
@Composable
internal fun PaddingValues.toMapPaddingValues(): MapPaddingValues {
    val density = LocalDensity.current
    return toMapPaddingValues(density)
}

/**
 * Converts Compose [PaddingValues] to the implementation model.
 */
internal fun PaddingValues.toMapPaddingValues(density: Density): MapPaddingValues =
    with(density) {
        // The direction is fixed to Ltr, so start and end become left and right even in
        // right-to-left layouts. toInt truncates: for example, 7.dp at density 2.625 is 18.375 px
        // and is stored as 18.
        MapPaddingValues(
            start = calculateStartPadding(LayoutDirection.Ltr).toPx().toInt(),
            top = calculateTopPadding().toPx().toInt(),
            end = calculateEndPadding(LayoutDirection.Ltr).toPx().toInt(),
            bottom = calculateBottomPadding().toPx().toInt()
        )
    }

/**
 * Converts Compose [PaddingValues] to an IntArray of pixels [left, top, right, bottom].
 */
@Composable
internal fun PaddingValues.toIntArray(): IntArray {
    // The slots run left, top, right, bottom. Slot 2 uses end padding, which is the right side
    // under Ltr.
    val values = IntArray(4)
    val density = LocalDensity.current
    with(density) {
        values[0] = calculateLeftPadding(LayoutDirection.Ltr).toPx().toInt()
        values[1] = calculateTopPadding().toPx().toInt()
        values[2] = calculateEndPadding(LayoutDirection.Ltr).toPx().toInt()
        values[3] = calculateBottomPadding().toPx().toInt()
    }
    return values
}
