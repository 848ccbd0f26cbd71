/*
 * Asks the user to confirm deleting the selected sequences, with a title that changes with how
 * many are selected. Confirming and cancelling go to separate callbacks, and the dialog never
 * deletes anything itself. The caller must hide the dialog after either callback runs.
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

import kotlin.random.Random

/**
 * nbSequencesSelected only picks and fills the title; the body text stays the same for every
 * count.
 */
@Composable
fun DeleteSequencesAlertDialog(
    nbSequencesSelected: Int,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A back press or a tap outside calls onClose, the same as cancel, so only the confirm button
    // leads to onConfirm.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.sequence_delete_sequence_ok))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onClose) {
                Text(text = stringResource(R.string.sequence_delete_sequence_cancel))
            }
        },
        title = {
            if (nbSequencesSelected == 1) {
                Text(text = stringResource(R.string.sequence_delete_sequences_title_one))
            } else {
                // The count is passed twice, as both format arguments, so the plural resource can
                // use it in two places.
                Text(
                    text = stringResource(
                        R.string.sequence_delete_sequences_title_many,
                        nbSequencesSelected,
                        nbSequencesSelected,
                    ),
                )
            }
        },
        text = {
            Text(text = stringResource(R.string.sequences_delete_sequences_text))
        },
    )
}

@Preview
@Composable
private fun DeleteSequencesAlertDialogPreview() {
    AppTheme {
        DeleteSequencesAlertDialog(
            nbSequencesSelected = Random.nextInt(1, 50),
            onConfirm = {},
            onClose = {},
        )
    }
}
