/*
 * Shows the selected photos as a full-width horizontal row of 64 dp square boxes, one per photo,
 * keyed by photo id. Each box can overlay a remove button at its top-end corner and an annotate
 * button at its bottom-end corner. Each button appears only when its callback is non-null, and a
 * tap passes that photo's id to the callback.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.model.LinkPhotoUiModel
import kotlinx.collections.immutable.ImmutableList

private val SELECTED_THUMBNAIL_SIZE = 64.dp

/**
 * Two 28 dp actions stacked in a 64 dp box leave 8 dp between them (64 - 2 × 28 = 8).
 */
private val ACTION_SIZE = 28.dp

@Composable
fun OsmLinkSelectedPhotos(
    photos: ImmutableList<LinkPhotoUiModel>,
    modifier: Modifier = Modifier,
    onRemoveClick: ((String) -> Unit)? = null,
    onAnnotateClick: ((String) -> Unit)? = null,
) {
    // spacedBy(8.dp) adds gaps only between neighbouring boxes, not before the first or after the
    // last; an empty list renders an empty row.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Lazy list keys must be unique, so two photos sharing an id would fail at runtime; stable
        // keys also keep each box's state tied to its photo when items are removed.
        items(photos, key = { it.id }) { photo ->
            Box(modifier = Modifier.size(SELECTED_THUMBNAIL_SIZE)) {
                // Actions are only shown when the matching callback is provided
                onRemoveClick?.let { onRemove ->
                    IconButton(
                        onClick = { onRemove(photo.id) },
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(ACTION_SIZE),
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                onAnnotateClick?.let { onAnnotate ->
                    IconButton(
                        onClick = { onAnnotate(photo.id) },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(ACTION_SIZE),
                    ) {
                        Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun OsmLinkSelectedPhotosPreview() {
    AppTheme {
    }
}
