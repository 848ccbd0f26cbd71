/*
 * Shows a confirm-or-decline dialog that asks the user whether to upload their 360 photos to
 * Panoramax as sequences. The dialog has no visibility state of its own: the caller decides when
 * to compose it and what each choice does.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Neither callback hides the dialog. The caller must stop composing it for it to go away.
 */
@Composable
fun TutorialSequenceDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A back press or a tap outside the dialog calls onClose, so dismissing it counts the same as
    // choosing "Don't upload".
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) { Text(text = "Yes, upload as sequences") }
        },
        dismissButton = {
            TextButton(
                onClick = onClose,
            ) { Text(text = "Don't upload") }
        },
        icon = {
            Icon(
                imageVector = Icons.Default.CameraAlt,
                contentDescription = null,
            )
        },
        title = { Text(text = "Your first 360 photo! ✨") },
        text = {
            Text(
                text = "Want to upload your photos to Panoramax so everyone can explore " +
                    "your adventures? They will be uploaded as proper sequences — the " +
                    "format Panoramax actually uses. You only have to type your name " +
                    "once, then each upload keeps going behind the scenes.",
            )
        },
        modifier = modifier,
    )
}

/**
 * Renders the dialog in both light and dark themes, with callbacks that do nothing.
 */
@PreviewLightDark
@Composable
private fun TutorialSequenceDialogPreview() {
    // Wrapping the dialog in AppTheme makes the preview use the app's colours and type rather than
    // the Material defaults.
    AppTheme {
        TutorialSequenceDialog(
            onClose = {},
            onConfirm = {},
        )
    }
}
