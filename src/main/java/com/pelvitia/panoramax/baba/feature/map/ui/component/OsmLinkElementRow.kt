/*
 * Draws one OpenStreetMap element as a full-width row that calls onClick when tapped. The name and
 * type are stacked on the left, the distance sits to their right, and a check icon appears only
 * when isExisting is true. The row keeps no state of its own: the linked flag comes from the
 * caller, which must update it after the tap for the icon to change.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * One OpenStreetMap element the selected photos can be linked to: its name (or a placeholder),
 * what kind of element it is and its distance to the nearest photo. [isExisting] marks an element
 * already linked to the current selection; a tap toggles that link.
 */
@Composable
fun OsmLinkElementRow(
    name: String?,
    typeLabel: String,
    distanceMeters: Int,
    isExisting: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so the 6 dp vertical padding is part of the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column whatever width the distance and icon leave, so long text is
        // cut with an ellipsis instead of pushing them off the row.
        Column(modifier = Modifier.weight(1f)) {
            // A null name falls back to the shared unnamed string, kept to one line.
            Text(
                text = name ?: stringResource(R.string.osm_link_unnamed),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The type label is also limited to one line, so every row keeps the same height
            // whatever the label's length.
            Text(
                text = typeLabel,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // distanceMeters is passed as the format argument of the shared distance string, so the
        // unit text lives in the resource.
        Text(
            text = stringResource(R.string.osm_link_distance, distanceMeters),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = MaterialTheme.typography.bodySmall,
        )
        // When isExisting is false nothing is drawn here, and the row ends at the distance text.
        if (isExisting) {
            // The content description lets screen readers announce the linked state, which the row
            // shows only through this icon.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = stringResource(R.string.osm_link_linked_a11y),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
