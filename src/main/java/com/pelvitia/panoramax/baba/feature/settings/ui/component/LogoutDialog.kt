package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.R

/**
 * Confirming only calls onLogoutClick, not onDismiss, so the caller must hide the dialog itself
 * after logging out.
 */
@Composable
fun LogoutDialog(
    onDismiss: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onLogoutClick,
            ) {
                Text(text = stringResource(id = R.string.logout_dialog_confirm))
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
            ) {
                Text(text = stringResource(id = R.string.logout_dialog_dismiss))
            }
        },
        title = {
            Text(text = stringResource(id = R.string.logout_dialog_title))
        },
        text = {
            Text(text = stringResource(id = R.string.logout_dialog_text))
        },
    )
}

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
