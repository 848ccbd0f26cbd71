/*
 * Keeps single, reusable composable lambdas for the photo annotation dialog: its close icon, the
 * tags label and hint, the cancel and send button texts, and a preview. Every text is read with
 * stringResource when it is composed, so it follows the current locale. The button lambdas have a
 * RowScope receiver so they fit row-scoped content slots.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoAnnotationUiModel

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPhotoAnnotationDialogKt {
    /**
     * Reuses the cancel string as the icon's accessibility description.
     */
    val lambdaCloseIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.osm_link_cancel),
        )
    }

    val lambdaAnnotationTagsLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.osm_link_annotation_tags_label))
    }

    val lambdaAnnotationTagsHint: @Composable () -> Unit = {
        Text(stringResource(R.string.osm_link_annotation_tags_hint))
    }

    val lambdaCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.osm_link_cancel))
    }

    val lambdaSendButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.osm_link_annotation_send))
    }

    /**
     * Renders the dialog with sample data, including a string that holds two lines split by a
     * newline; every callback does nothing, so interacting with the preview has no effect.
     */
    val lambdaDialogPreview: @Composable () -> Unit = {
        PhotoAnnotationDialog(
            annotation = PhotoAnnotationUiModel(
                "1",
                null,
                "Borne de la mairie (amenity=charging_station)",
                "osm=node/1\nosm|amenity=charging_station",
                false,
            ),
            onTagsChanged = {},
            onConfirm = {},
            onDismiss = {},
        )
    }
}
