/*
 * Shows a modal alert telling the user a token error occurred, with a title, a description and one
 * confirm button, all from the login module's string resources. Its visibility is left to the
 * caller.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.R

@Composable
fun TokenErrorAlertDialog(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dismissal (back press or tapping outside) and the OK button both call onClose, so the caller
    // must stop composing this dialog there for it to disappear.
    AlertDialog(
        onDismissRequest = onClose,
        modifier = modifier,
        confirmButton = {
            TextButton(onClick = onClose) {
                Text(stringResource(R.string.login_token_error_dialog_ok))
            }
        },
        title = { Text(text = stringResource(R.string.login_token_error_dialog_title)) },
        text = { Text(text = stringResource(R.string.login_token_error_dialog_description)) },
    )
}

@PreviewLightDark
@Composable
private fun TokenErrorAlertDialogPreview() {
    AppTheme {
        // The empty onClose keeps the preview static in both light and dark themes.
        TokenErrorAlertDialog(
            onClose = {},
        )
    }
}
