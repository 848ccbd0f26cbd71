/*
 * Lays out a Material 3 card with title and body slots, plus a light and dark preview. Callers
 * pass plain Text into the slots, and the card gives them the title and body typography. The
 * component keeps no state of its own.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * A clickable card with a title above a body; the whole card reports the click.
 */
@Composable
fun CardLayout(
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(onClick = onClick, modifier = modifier) {
        // The 16 dp padding sits inside the card, so it belongs to the clickable area. The 4 dp
        // spacing separates the title from the body.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // ProvideTextStyle merges the style into the slot's local text style. A Text that
            // passes its own style still replaces it.
            ProvideTextStyle(MaterialTheme.typography.titleMedium, title)
            ProvideTextStyle(MaterialTheme.typography.bodyMedium, body)
        }
    }
}

/**
 * PreviewLightDark renders the preview once per system theme. AppTheme supplies the colours and
 * typography the card reads.
 */
@PreviewLightDark
@Composable
private fun CardLayoutPreview() {
    AppTheme {
        CardLayout(title = { Text("title") }, body = { Text("body") }, onClick = {})
    }
}
