/*
 * Shows a modal alert about the low-light camera status, with an info icon, a fixed title and body
 * text from string resources. The Ok button and any dismissal both call onConfirm, so the caller
 * gets the same signal however the user leaves. The caller must then hide the dialog itself.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun TutorialLowBrightnessDialog(
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AlertDialog(
        modifier = modifier,
        onDismissRequest = onConfirm,
        confirmButton = {
            TextButton(onConfirm) {
                Text("Ok")
            }
        },
        icon = {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null,
            )
        },
        title = {
            Text("Low Light Status")
        },
        text = {
            Text(stringResource(R.string.camera_tutorial_low_brightness_text))
        },
    )
}

/**
 * Renders the dialog in light and dark themes; the empty onConfirm leaves it shown.
 */
@PreviewLightDark
@Composable
private fun TutorialLowBrightnessDialogPreview() {
    AppTheme {
        Surface {
            TutorialLowBrightnessDialog(
                onConfirm = {},
            )
        }
    }
}
