/*
 * Shows a modal Material 3 alert dialog telling the user that sequence capture failed, with an
 * error icon, a title, a message and a single close button. The function keeps no state of its
 * own, so the caller decides when it appears and must remove it from composition when onClose is
 * called.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.R

/**
 * Error dialog for sequence capture; it can only be closed with its button.
 */
@Composable
fun TakeSequenceErrorDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Back press and taps outside are both set not to dismiss, so neither fires onDismissRequest;
    // onClose is still passed there because AlertDialog requires that parameter.
    val properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
    )
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(
                onClick = { onClose() },
            ) {
                // The label comes from this module's string resources and is resolved for the
                // current locale on each composition.
                Text(
                    stringResource(R.string.button_close),
                )
            }
        },
        modifier = modifier,
        icon = {
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = null,
            )
        },
        title = {
            Text(
                text = stringResource(R.string.camera_sequence_error_title),
                style = MaterialTheme.typography.headlineSmall,
            )
        },
        text = {
            Text(
                text = stringResource(R.string.camera_sequence_error_message),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        properties = properties,
    )
}

/**
 * Renders the dialog with a no-op onClose; pressing the button in the preview therefore leaves the
 * dialog open.
 */
@Preview
@Composable
private fun TakeSequenceErrorDialogPreview() {
    // Wrapping in AppTheme makes MaterialTheme typography match the app rather than the library
    // defaults.
    AppTheme {
        TakeSequenceErrorDialog(
            onClose = {},
        )
    }
}
