/*
 * Shows an informational dialog telling the user that sequences cannot be sent because there is
 * nothing to send, with a single button that only closes it. The caller controls visibility and
 * must stop showing the dialog when onClose runs.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun CanNotSendSequencesEmptyAlertDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tapping outside or pressing back calls the same onClose as the button, so every way out of
    // the dialog takes one path.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onClose) {
                // The dialog has no dismiss button, so this confirm button is its only button.
                Text(text = stringResource(R.string.sequences_can_not_send_sequences_confirm))
            }
        },
        modifier = modifier,
        title = {
            Text(text = stringResource(R.string.sequences_can_not_send_sequences_empty_title))
        },
        text = {
            Text(text = stringResource(R.string.sequences_can_not_send_sequences_empty_text))
        },
    )
}

@Preview
@Composable
private fun CanNotSendSequencesEmptyAlertDialogPreview() {
    // AppTheme wraps the preview so it renders with the app's colours and typography.
    AppTheme {
        CanNotSendSequencesEmptyAlertDialog(
            onClose = {},
        )
    }
}
