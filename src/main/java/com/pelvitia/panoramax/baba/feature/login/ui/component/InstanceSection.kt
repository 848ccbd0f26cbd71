/*
 * Shows an icon beside a block of text whose string is parsed as HTML, so any markup in it is
 * rendered as styled text; a themed preview follows.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Lays out the icon and text side by side with a 12dp gap, top-aligned so the icon stays level
 * with the first line when the text wraps.
 */
@Composable
fun InstanceSection(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier.Companion,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Companion.Top,
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it.
        Icon(icon, null)
        Column(
            horizontalAlignment = Alignment.Companion.Start,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keep line breaks when the text is rendered as HTML
            Text(AnnotatedString.Companion.fromHtml(text.replace("\n", "<br>")))
        }
    }
}

@Composable
@Preview
private fun InstanceSectionPreview() {
    // Wrapping in AppTheme lets the preview render with the app's colors and typography.
    AppTheme {
        InstanceSection(
            icon = Icons.Outlined.Build,
            text = "Etiam nec",
            modifier = Modifier.Companion.padding(16.dp),
        )
    }
}
