/*
 * Shows a Material alert dialog whose title, body and single confirm button text all come from
 * string resources. Dismissing the dialog and pressing the button both call onClose.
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
fun CanNotSendSequenceAlertDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The dialog stays on screen while it is in composition, so the caller must stop composing it
    // inside onClose to close it.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(onClick = onClose) {
                Text(text = stringResource(R.string.sequence_can_not_send_sequence_confirm))
            }
        },
        modifier = modifier,
        title = { Text(text = stringResource(R.string.sequence_can_not_send_sequence_title)) },
        text = { Text(text = stringResource(R.string.sequence_can_not_send_sequence_text)) },
    )
}

/**
 * Renders the dialog in light and dark themes; the no-op onClose keeps it open in the preview.
 */
@PreviewLightDark
@Composable
private fun CanNotSendSequenceAlertDialogPreview() = AppTheme {
    CanNotSendSequenceAlertDialog(onClose = {})
}
