/*
 * Places a clickable icon-and-text marker on the map by emitting a SymbolNode into the map's
 * composition. The factory builds the node once from every parameter. Afterwards only changes to
 * the point, text, bitmap and rotation are pushed to the node, while the other values stay as
 * first given.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.symbol

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource
import org.maplibre.android.R

/**
 * Display a symbol on map
 */
@Composable
fun Symbol(
    id: String,
    mapPoint: MapPoint,
    bitmap: Bitmap? = null,
    text: String? = null,
    iconSize: Float = 1f,
    iconRotate: Float = 1f,
    iconAnchor: IconAnchor = IconAnchor.CENTER,
    textSize: TextUnit = 19.sp,
    textColor: Color = Color.Black,
    zIndex: Int? = null,
    onClickSymbol: (() -> Unit)? = null,
) {
    // The cast means Symbol must be called inside a composition whose applier is a MapApplier; any
    // other applier throws ClassCastException.
    val mapApplier = currentComposer.applier as MapApplier
    // Each set runs its block on first insertion and again whenever that value differs from the
    // previous composition. The textSize value is passed as a bare number, so the default 19.sp
    // becomes 19f.
    ComposeNode<SymbolNode, MapApplier>(
        factory = {
            SymbolNode(
                map = mapApplier.map,
                id = id,
                mapPoint = mapPoint,
                bitmap = bitmap,
                iconSize = iconSize,
                iconRotate = iconRotate,
                iconAnchor = iconAnchor,
                text = text,
                textSize = textSize.value,
                textColor = textColor,
                zIndex = zIndex,
                onClickSymbol = onClickSymbol
            )
        },
        update = {
            set(mapPoint) { updateMapPoint(it) }
            set(text) { updateText(it) }
            set(bitmap) { updateImage(it) }
            set(iconRotate) { updateIconRotate(it) }
        }
    )
}

/**
 * Previews one bitmap-only symbol at point (0.0, 0.0), nested in MapCompose.
 */
@Preview
@Composable
private fun SymbolPreview() {
    MapCompose {
        Symbol(
            id = "id",
            mapPoint = MapPoint(0.0, 0.0),
            bitmap = bitmapResource(R.drawable.maplibre_logo_icon),
        )
    }
}
