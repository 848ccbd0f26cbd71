package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SendSequenceAlertDialog(
    onConfirm: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A back press or a tap outside the dialog calls onClose, the same as the dismiss button, so
    // only the confirm button calls onConfirm.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
            ) {
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onClose,
            ) {
            }
        },
        title = {
        },
        text = {
        }
    )
}

@AppThemePreviews
@Composable
private fun SendSequenceAlertDialogPreview() {
    AppTheme {
    }
}
