/*
 * Places the selected-photo marker on the map as a Symbol, rotated to the given direction, or
 * draws nothing when location is null.
 */
package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.component.symbol.Symbol
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource

@Composable
fun PhotoSelected(location: MapPoint?, direction: Float, zIndex: Int? = null) {
    // Each call uses the same constant id, so the marker keeps one identity on the map.
    location?.let {
        Symbol(
            id = MARKER_PHOTO_SELECTED_ID,
            mapPoint = it,
            bitmap = bitmapResource(R.drawable.ic_photo_selected),
            iconRotate = direction,
            zIndex = zIndex,
        )
    }
}

@Preview
@Composable
private fun PhotoSelectedPreview() {
    // The preview passes a null location, so it renders the map with no marker.
    MapCompose(
        content = {
            PhotoSelected(null, 90f, null)
        }
    )

}

private const val MARKER_PHOTO_SELECTED_ID = "MARKER_PHOTO_SELECTED_ID"
