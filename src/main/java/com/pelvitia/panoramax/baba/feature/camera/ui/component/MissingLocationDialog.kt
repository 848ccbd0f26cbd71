/*
 * Shows a modal alert telling the user that no location is available, with a location-off icon, a
 * title, a message and one confirm button. It keeps no visibility state of its own: the caller
 * shows it by composing it and hides it from within onClose.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Dialog telling the user that no location is available.
 */
@Composable
fun MissingLocationDialog(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Both onDismissRequest (tap outside or back) and the confirm button call onClose, so every
    // way out ends in the same callback, and no dismiss button is set. The icon's
    // contentDescription reuses the title string.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = { onClose() }) { Text(stringResource(id = R.string.camera_missing_location_confirm)) } },
        modifier = modifier,
        icon = {
            Icon(
                imageVector = Icons.Outlined.LocationOff,
                contentDescription = stringResource(id = R.string.camera_missing_location_title),
            )
        },
        title = { Text(text = stringResource(id = R.string.camera_missing_location_title)) },
        text = { Text(text = stringResource(id = R.string.camera_missing_location_message)) },
    )
}

/**
 * Renders the dialog at a 360dp width with a no-op onClose, so it stays open in the preview
 * whatever is tapped.
 */
@Preview(widthDp = 360)
@Composable
private fun MissingLocationDialogPreview() {
    AppTheme {
        MissingLocationDialog(onClose = {})
    }
}
