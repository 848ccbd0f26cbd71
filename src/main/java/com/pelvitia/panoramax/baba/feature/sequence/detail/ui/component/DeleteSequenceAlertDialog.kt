/*
 * Asks the user to confirm deleting a sequence with a Material 3 dialog, but deletes nothing
 * itself and only passes the choice on through two callbacks. The cancel button, a back press and
 * a tap outside the dialog all call onClose, while only the confirm button calls onConfirm.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.core.ui.R

@Composable
fun DeleteSequenceAlertDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Neither button hides the dialog; it stays on screen until the caller stops composing it,
    // usually in response to one of the callbacks.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(text = stringResource(R.string.sequence_delete_sequence_ok)) }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onClose) { Text(text = stringResource(R.string.sequence_delete_sequence_cancel)) }
        },
        title = { Text(text = stringResource(R.string.sequence_delete_sequence_title)) },
        text = { Text(text = stringResource(R.string.sequence_delete_sequence_text)) },
    )
}

@Preview
@Composable
private fun DeleteSequenceAlertDialogPreview() {
    AppTheme {
        // The no-op callbacks mean the buttons do nothing in the preview.
        DeleteSequenceAlertDialog(onConfirm = {}, onClose = {})
    }
}
