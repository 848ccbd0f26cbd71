/*
 * Shows a modal help dialog: a title, a scrolling column of help paragraphs and one OK button.
 * Tapping OK and any dismiss request both call onDismiss. The dialog does not hide itself, so the
 * caller must stop composing it when onDismiss is called.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Explains how linking photos to OpenStreetMap elements works. Shown once when the link mode
 * first opens, and again from the panel's help button.
 */
@Composable
fun OsmLinkHelpDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // There is no dismiss button. Back presses and taps outside the dialog reach the caller only
    // through onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(stringResource(R.string.osm_link_help_title)) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The paragraphs appear in this list's order, 8 dp apart. The column scrolls, so
                // all five stay reachable on small screens or with large fonts.
                listOf(
                    R.string.osm_link_help_select,
                    R.string.osm_link_help_context,
                    R.string.osm_link_help_details,
                    R.string.osm_link_help_portrait,
                    R.string.osm_link_help_privacy,
                ).forEach { textResId -> Text(stringResource(textResId)) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) {
                // OK is the only button and does the same thing as dismissing, so closing the
                // dialog has a single outcome.
                Text(stringResource(R.string.osm_link_help_ok))
            }
        },
    )
}
