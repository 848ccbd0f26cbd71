/*
 * Places a SequencesInPanoramaxNode into the map's composition tree through MapApplier. The node
 * gets the map, four photo marker bitmaps (selected or deselected, regular or 360), the selected
 * sequence and photo ids, a user id, an optional z-index and optional click callbacks. After the
 * node exists, only changes to the two selected ids and the user id reach it, each through its own
 * update method.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource

@Composable
fun SequencesInPanoramax(
    sequenceIdSelected: String?,
    photoIdSelected: String?,
    userId: String?,
    zIndex: Int? = null,
    onClickPhoto: ((sequenceId: String, photoId: String) -> Unit)? = null,
    onClickPhotos: ((point: MapPoint, photos: List<MapPhotoHit>) -> Boolean)? = null,
) {
    // The cast throws a ClassCastException unless this runs under a composition whose applier is a
    // MapApplier.
    val mapApplier = currentComposer.applier as MapApplier
    val photoDeselectedBitmap = bitmapResource(R.drawable.ic_photo_deselected)
    val photoDeselected360Bitmap = bitmapResource(R.drawable.ic_photo_deselected_360)
    val photoSelectedBitmap = bitmapResource(R.drawable.ic_photo_selected)
    val photoSelected360Bitmap = bitmapResource(R.drawable.ic_photo_selected_360)
    // ComposeNode calls the factory only when it inserts the node, so a rebuilt factory changes
    // nothing for a node that already exists.
    ComposeNode<SequencesInPanoramaxNode, MapApplier>(
        // The factory is rebuilt whenever any of its inputs change
        factory = remember(
            mapApplier,
            photoSelectedBitmap,
            photoSelected360Bitmap,
            photoDeselectedBitmap,
            photoDeselected360Bitmap,
            sequenceIdSelected,
            photoIdSelected,
            userId,
            zIndex,
            onClickPhoto,
            onClickPhotos,
        ) {
            {
                SequencesInPanoramaxNode(
                    map = mapApplier.map,
                    photoSelectedBitmap = photoSelectedBitmap,
                    photoSelected360Bitmap = photoSelected360Bitmap,
                    photoDeselectedBitmap = photoDeselectedBitmap,
                    photoDeselected360Bitmap = photoDeselected360Bitmap,
                    sequenceIdSelected = sequenceIdSelected,
                    photoIdSelected = photoIdSelected,
                    userId = userId,
                    zIndex = zIndex,
                    onClickPhoto = onClickPhoto,
                    onClickPhotos = onClickPhotos,
                )
            }
        },
        update = {
            update(sequenceIdSelected) {
                updateSequenceIdSelected(it)
            }
            update(photoIdSelected) {
                updatePhotoIdSelected(it)
            }
            update(userId) {
                updateUserId(it)
            }
        },
    )
}

@PreviewLightDark
@Composable
private fun SequencesInPanoramaxPreview() {
    MapCompose {
        // The preview draws in both light and dark themes, with sequence and photo id "1" and a
        // null userId.
        SequencesInPanoramax("1", "1", null)
    }
}
