/*
 * Asks the user to confirm sending a sequence, with confirm and cancel buttons whose texts come
 * from string resources. The dialog does not hide itself, so after either callback the caller
 * decides whether to stop showing it.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SendSequenceAlertDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dismissing outside the buttons and pressing cancel both call `onClose`, so the caller
    // handles one close path. Confirm calls only `onConfirm`.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
                Text(stringResource(R.string.sequence_send_sequence_ok))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onClose,
            ) {
                Text(stringResource(R.string.sequence_send_sequence_cancel))
            }
        },
        title = {
            Text(stringResource(R.string.sequence_send_sequence_title))
        },
        text = {
            Text(stringResource(R.string.sequence_send_sequence_text))
        }
    )
}

@PreviewLightDark
@Composable
private fun SendSequenceAlertDialogPreview() {
    AppTheme {
        // Preview with no-op callbacks inside the app theme, rendered in light and dark modes.
        SendSequenceAlertDialog(onConfirm = {}, onClose = {})
    }
}
