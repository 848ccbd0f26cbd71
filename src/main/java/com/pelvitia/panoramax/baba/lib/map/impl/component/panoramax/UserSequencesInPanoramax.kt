/*
 * Composable that inserts a user-sequences Panoramax node into a map composition driven by
 * MapApplier. It loads four marker bitmaps from drawables and builds the node in a remembered
 * factory. Later changes of the selected sequence and photo are forwarded to the node's update
 * methods.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax

import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPhotoHit
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapApplier
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource

@Composable
public fun UserSequencesInPanoramax(
    sequenceIdSelected: String?,
    photoIdSelected: String?,
    userId: String?,
    userInstanceUrl: String?,
    zIndex: Int? = null,
    onClickPhoto: ((photoId: String, sequenceId: String) -> Unit)? = null,
    onClickPhotos: ((clickPoint: MapPoint, photos: List<MapPhotoHit>) -> Boolean)? = null
) {
    // This cast throws ClassCastException when the composer's applier is not a MapApplier, so the
    // call must sit inside map content.
    val mapApplier = currentComposer.applier as MapApplier
    // Deselected markers use the user-published drawables, in plain and 360 variants.
    val photoDeselectedBitmap = bitmapResource(R.drawable.ic_photo_user_published)
    val photoDeselected360Bitmap = bitmapResource(R.drawable.ic_photo_user_published_360)
    val photoSelectedBitmap = bitmapResource(R.drawable.ic_photo_selected)
    val photoSelected360Bitmap = bitmapResource(R.drawable.ic_photo_selected_360)
    // Compose invokes factory only when the node is first inserted. Keying remember on every
    // argument only refreshes the lambda, and after insertion only the update block reaches the
    // node, and only when the sequence or photo id changes.
    ComposeNode<UserSequencesInPanoramaxNode, MapApplier>(
        factory = remember(
            mapApplier,
            photoSelectedBitmap,
            photoSelected360Bitmap,
            photoDeselectedBitmap,
            photoDeselected360Bitmap,
            sequenceIdSelected,
            photoIdSelected,
            userId,
            userInstanceUrl,
            zIndex,
            onClickPhoto,
            onClickPhotos,
        ) {
            {
                // userId, userInstanceUrl, zIndex and the callbacks are passed only here, so the
                // node keeps the values from its insertion.
                UserSequencesInPanoramaxNode(
                    map = mapApplier.map,
                    photoSelectedBitmap = photoSelectedBitmap,
                    photoSelected360Bitmap = photoSelected360Bitmap,
                    photoDeselectedBitmap = photoDeselectedBitmap,
                    photoDeselected360Bitmap = photoDeselected360Bitmap,
                    sequenceIdSelected = sequenceIdSelected,
                    photoIdSelected = photoIdSelected,
                    userId = userId,
                    userInstanceUrl = userInstanceUrl,
                    zIndex = zIndex,
                    onClickPhoto = onClickPhoto,
                    onClickPhotos = onClickPhotos,
                )
            }
        },
        update = {
            update(sequenceIdSelected) { this.updateSequenceIdSelected(it) }
            update(photoIdSelected) { this.updatePhotoIdSelected(it) }
        }
    )
}

/**
 * The preview renders the composable inside MapCompose with no selection and no instance URL.
 */
@Preview
@Composable
private fun UserSequencesInPanoramaxPreview() {
    MapCompose {
        UserSequencesInPanoramax(
            sequenceIdSelected = null,
            photoIdSelected = null,
            userId = "",
            userInstanceUrl = null,
        )
    }
}
