/*
 * Shows a modal dialog for renaming a sequence, with a text field seeded with the current name, a
 * confirm button and a cancel button. The typed text lives in local state. Confirming passes that
 * text to onEditNameConfirmed and cancelling calls onClose, so the caller decides when the dialog
 * leaves the composition.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.core.ui.R

@Composable
fun EditNameDialog(
    name: String,
    onEditNameConfirmed: (String) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The remember has no key, so name is read only when the dialog first composes. If the caller
    // later passes "B" while the dialog opened with "A" stays shown, the field keeps "A" or
    // whatever was typed.
    var newName by remember { mutableStateOf(name) }

    // Dismissing from outside is ignored; the dialog closes only through its buttons.
    Dialog(
        onDismissRequest = {},
    ) {
        // The caller's modifier comes first, and the width is then held between 280 and 560 dp.
        Surface(
            modifier = modifier
                .sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
            ) {
                OutlinedTextField(
                    value = newName,
                    onValueChange = {
                        newName = it
                    },
                    label = {
                        Text(
                            stringResource(R.string.sequence_detail_update_sequence_name_label),
                        )
                    },
                    placeholder = {
                        Text(
                            stringResource(R.string.sequence_detail_update_sequence_name_placeholder),
                        )
                    },
                )

                // Sends the text exactly as typed, even when it is empty or blank, since nothing
                // here trims or checks it. The button does not call onClose, so closing after a
                // confirm is left to the caller.
                Button(
                    onClick = {
                        onEditNameConfirmed(newName)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                ) {
                    Text(
                        stringResource(R.string.sequence_detail_update_sequence_name_dialog_confirm),
                    )
                }

                // Cancelling drops the edited text and passes nothing back.
                TextButton(
                    onClick = onClose,
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Text(
                        stringResource(R.string.sequence_detail_update_sequence_name_dialog_cancel),
                    )
                }
            }
        }
    }
}

/**
 * Uses a fixed sample name and no-op callbacks inside AppTheme, so the colours and shapes match
 * the app.
 */
@Preview
@Composable
private fun EditNameDialogPreview() {
    AppTheme {
        EditNameDialog(
            name = "My Sequence",
            onEditNameConfirmed = {},
            onClose = {},
        )
    }
}
