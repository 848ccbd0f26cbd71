/*
 * Puts one user sequence on the map as a MySequenceNode, created and updated through Compose's
 * ComposeNode with the MapApplier. The factory builds the node with the map, the marker bitmaps
 * and the initial values. The update block then pushes changes to an existing node.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.sequence

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPointWithProperties
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun MySequence(
    id: String,
    points: ImmutableList<MapPointWithProperties>,
    selected: Boolean,
    photoIdSelected: String?,
    zIndex: Int? = null,
    onClick: ((MapPointWithProperties) ->Unit)? = null,
) {
    // The cast throws if this is called outside a composition that uses MapApplier, for example
    // anywhere other than inside MapCompose.
    val mapApplier = currentComposer.applier as MapApplier
    val photoDeselectedBitmap = bitmapResource(id = R.drawable.ic_photo_user_local)
    val photoSelectedBitmap = bitmapResource(id = R.drawable.ic_photo_selected)
    // Factory arguments are read once. Only zIndex, points, selected and photoIdSelected are
    // pushed to an existing node, so later changes to id or the bitmaps do not reach it; the
    // node's click calls the latest onClick.
    val currentOnClick by rememberUpdatedState(onClick)
    // Compose runs each set block when the node is inserted and again whenever its value changes.
    // So at creation the node gets these values both from the factory and from the setters.
    ComposeNode<MySequenceNode, MapApplier>(
        factory = {
            MySequenceNode(
                map = mapApplier.map,
                id = id,
                points = points,
                selected = selected,
                photoIdSelected = photoIdSelected,
                photoSelectedBitmap = photoSelectedBitmap,
                photoDeselectedBitmap = photoDeselectedBitmap,
                zIndex = zIndex,
                onClick = onClick?.let { { point -> currentOnClick?.invoke(point) } }
            )
        },
        update = {
            set(zIndex) {
                this.zIndex = it
                // After zIndex changes, the applier is asked to move the node so that its new
                // stacking order is applied.
                mapApplier.move(this)
            }
            set(points) { updatePoints(points) }
            set(selected) { updateSelected(selected) }
            set(photoIdSelected) { updatePhotoIdSelected(photoIdSelected)  }
        }
    )
}

/**
 * Renders a selected two-point sequence, from (0.0, 0.0) to (50.0, 50.0), with photo id "1"
 * selected.
 */
@Preview
@Composable
private fun MySequencePreview() {
    MapCompose {
        MySequence(
            id = "simple",
            selected = true,
            points = persistentListOf(
                MapPointWithProperties(MapPoint(0.0, 0.0)),
                MapPointWithProperties(MapPoint(50.0, 50.0)),
            ),
            photoIdSelected = "1"
        )
    }
}
