/*
 * Asks the user to confirm a logout, with a title, body text and confirm and dismiss buttons all
 * taken from string resources. The dialog does not log out or hide itself; the caller decides what
 * each callback does and stops composing the dialog to close it.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.R

@Composable
fun LogoutDialog(
    onDismiss: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    // onDismiss handles the dismiss button and also outside taps and back presses, so every way of
    // closing without confirming reaches the same callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onLogoutClick,
            ) {
                Text(text = stringResource(id = R.string.login_dialog_logout_button_confirm_label))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(text = stringResource(id = R.string.login_dialog_logout_button_dismiss_label))
            }
        },
        title = {
            Text(text = stringResource(id = R.string.login_dialog_logout_title))
        },
        text = {
            Text(text = stringResource(id = R.string.login_dialog_logout_text))
        },
    )
}

/**
 * The preview uses no-op callbacks, so its buttons do nothing.
 */
@Preview
@Composable
private fun LogoutDialogPreview() {
    AppTheme {
        LogoutDialog(
            onDismiss = {},
            onLogoutClick = {},
        )
    }
}
