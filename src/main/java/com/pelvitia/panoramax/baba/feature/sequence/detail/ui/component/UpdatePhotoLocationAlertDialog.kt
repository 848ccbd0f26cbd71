/*
 * Asks the user to confirm updating a photo's location. The OK and Cancel labels come from
 * Android's built-in strings, and the title and description come from the app's UI resources.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.core.ui.R

@Composable
fun UpdatePhotoLocationAlertDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tapping outside or pressing back calls onClose, the same callback as Cancel. The dialog does
    // not hide itself, so the caller must stop composing it after either callback.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onClose) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = stringResource(R.string.sequence_detail_update_photo_location_dialog_title)) },
        text = { Text(text = stringResource(R.string.sequence_detail_update_photo_location_dialog_description)) },
        modifier = modifier,
    )
}

@PreviewLightDark
@Composable
private fun UpdatePhotoLocationAlertDialogPreview() = AppTheme {
    // Empty callbacks let the preview render both buttons in light and dark themes without a host
    // screen.
    UpdatePhotoLocationAlertDialog(
        onConfirm = {},
        onClose = {},
    )
}
