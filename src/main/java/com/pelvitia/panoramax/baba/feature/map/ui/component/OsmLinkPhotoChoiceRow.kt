/*
 * Draws one row of a photo-choice list: the index the caller passes, a cropped thumbnail, the
 * distance and then a check box or a spinner. The row tap and the check box call the same onClick,
 * and the caller toggles the selection. While choice.isLoading is true, the row tap is disabled
 * and a spinner replaces the check box, so nothing can be toggled until loading ends.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoChoiceUiModel

/**
 * One photo offered among several overlapping ones: its position in the list, thumbnail and
 * distance to the tap. The check box shows whether it is selected; a tap toggles it.
 */
@Composable
fun OsmLinkPhotoChoiceRow(
    index: Int,
    choice: PhotoChoiceUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Disabling clickable while loading is what blocks a second toggle; because padding comes
    // after clickable, the padded margin is tappable too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !choice.isLoading, onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The index is shown exactly as given, with no offset, so the caller decides whether
        // numbering starts at 0 or 1.
        Text(text = "$index", style = MaterialTheme.typography.titleSmall)
        // Crop fills the fixed THUMBNAIL_SIZE box, and the clip rounds its corners, so thumbnails
        // of any aspect ratio line up in the list.
        AsyncImage(
            model = choice.thumbUrl,
            contentDescription = stringResource(R.string.osm_link_photo_thumbnail_a11y),
            modifier = Modifier
                .size(THUMBNAIL_SIZE)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) lets the distance take the remaining width, which pushes the check box or
        // spinner to the row's end.
        Text(
            text = stringResource(R.string.osm_link_distance, choice.distanceMeters),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The spinner and the check box take turns in the same spot, so the row's layout stays
        // steady while loading.
        if (choice.isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else {
            // The new checked value is ignored in favour of onClick, so the box only mirrors
            // choice.isSelected and flips once the caller updates the model.
            Checkbox(checked = choice.isSelected, onCheckedChange = { onClick() })
        }
    }
}
