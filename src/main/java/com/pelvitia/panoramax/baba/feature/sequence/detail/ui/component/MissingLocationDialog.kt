/*
 * Shows a Material 3 alert dialog with a location-off icon, a title, a message and one confirm
 * button, all texts taken from string resources. Both the confirm tap and a dismiss request (back
 * press or tapping outside) go to the same onClose, so the caller must stop composing the dialog
 * there; it never hides itself.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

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

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Dialog telling the user that a location is missing.
 *
 * @param onClose Called when the dialog is dismissed or closed.
 * @param modifier Modifier applied to the dialog.
 */
@Composable
fun MissingLocationDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = { onClose() }) {
                // With no dismissButton set, this is the dialog's only action.
                Text(text = stringResource(R.string.sequence_detail_missing_location_confirm))
            }
        },
        modifier = modifier,
        icon = {
            Icon(
                imageVector = Icons.Outlined.LocationOff,
                contentDescription = null,
            )
        },
        title = {
            Text(text = stringResource(R.string.sequence_detail_missing_location_title))
        },
        text = {
            Text(text = stringResource(R.string.sequence_detail_missing_location_message))
        },
    )
}

/**
 * The preview uses AppTheme so the dialog takes the app's colors and typography, with a no-op
 * onClose.
 */
@Preview
@Composable
private fun MissingLocationDialogPreview() {
    AppTheme {
        MissingLocationDialog(onClose = {})
    }
}
