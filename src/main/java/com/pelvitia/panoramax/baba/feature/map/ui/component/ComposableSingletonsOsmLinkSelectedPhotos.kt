/*
 * Holds fixed icon content for the list of selected photos: a close icon labelled for removing a
 * photo, and a crop icon in the theme's primary color labelled for annotating one. The preview
 * renders OsmLinkSelectedPhotos with two photos from one sequence at the same coordinates. Its
 * remove and annotate callbacks do nothing.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Crop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.map.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkPhotoUiModel

import kotlinx.collections.immutable.persistentListOf

/**
 * [ComposableSingletonsOsmLinkSelectedPhotos] composable singletons.
 *
 * Composable lambdas that capture nothing are held here once to avoid unnecessary
 * allocations.
 *
 */
internal object ComposableSingletonsOsmLinkSelectedPhotos {
    /**
     * No tint is given, so Material3 Icon falls back to the surrounding content color, unlike the
     * crop icon below. The content description names the remove action for screen readers, since
     * the icon carries no text.
     */
    val lambda1760185657: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.osm_link_remove_photo_a11y),
        )
    }
    /**
     * The primary color is read inside the lambda, so it comes from whichever MaterialTheme is
     * active where the icon is composed. It is not fixed when this object is created, so a theme
     * change still updates the tint.
     */
    val lambda1028693186: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Crop,
            contentDescription = stringResource(R.string.osm_link_annotate_a11y),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    //region Preview

    val lambda1990621843: @Composable () -> Unit = {
        OsmLinkSelectedPhotos(
            photos = persistentListOf(
                LinkPhotoUiModel(
                    id = "1",
                    sequenceId = "s",
                    location = LatLng(
                        latitude = 48.85,
                        longitude = 2.35
                    )
                ),
                LinkPhotoUiModel(
                    id = "2",
                    sequenceId = "s",
                    location = LatLng(
                        latitude = 48.85,
                        longitude = 2.35
                    )
                ),
            ),
            onRemoveClick = { },
            onAnnotateClick = { },
        )
    }

    //endregion
}
