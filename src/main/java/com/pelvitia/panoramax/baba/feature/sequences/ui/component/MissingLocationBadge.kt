/*
 * Draws a compact badge in the theme's error color: a location-off icon followed by a percentage
 * such as "42 %". The surrounding row replaces its children's accessibility semantics with a
 * single plural phrase, so screen readers announce one description instead of the icon and the raw
 * text. A preview renders it at 100 inside the app theme.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A small `LocationOff` icon followed by the "<n> %" percentage, in the semantic error color.
 * Pass the already-computed percentage; screen readers get a single plural description instead of the children.
 */
@Composable
fun MissingLocationBadge(
    percent: Int,
    modifier: Modifier = Modifier,
) {
    // The percentage is passed twice: the first picks the plural form and the second fills the
    // format argument, so 1 selects the singular wording and inserts 1.
    val a11y = pluralStringResource(R.plurals.sequences_missing_location_a11y, percent, percent)
    // clearAndSetSemantics removes the icon's and text's semantics, so the badge is read once as
    // a11y rather than as "100 %".
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = a11y },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null description is intentional because the parent row already carries the full
        // description.
        Icon(
            imageVector = Icons.Outlined.LocationOff,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.error,
        )
        // The value is shown as given, with no clamping, so 42 becomes "42 %".
        Text(
            text = "$percent %",
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun MissingLocationBadgePreview() {
    AppTheme { MissingLocationBadge(percent = 100) }
}
