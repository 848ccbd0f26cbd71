/*
 * Asks the user to confirm sending every sequence and only reports the choice through two
 * callbacks; the dialog sends nothing itself. The caller controls whether it is shown, so both
 * callbacks are expected to hide it.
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

/**
 * Confirmation dialog before sending every sequence.
 */
@Composable
fun SendAllSequencesAlertDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onClose handles both the Cancel button and dismissal by back press or an outside tap, so
    // every way out except confirming ends in the same callback.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.sequences_send_sequences_ok))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onClose) {
                Text(stringResource(R.string.sequences_send_sequences_cancel))
            }
        },
        title = {
            Text(text = stringResource(R.string.sequences_send_sequences_title))
        },
        text = {
            Text(text = stringResource(R.string.sequences_send_sequences_text))
        },
    )
}

@Preview
@Composable
private fun SendAllSequencesAlertDialogPreview() {
    AppTheme {
        // The callbacks do nothing here, so the preview shows only the layout and texts.
        SendAllSequencesAlertDialog(onConfirm = {}, onClose = {})
    }
}
