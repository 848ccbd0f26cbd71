package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.login.ui.login.LoginDialogState

/**
 * Aiguille l'affichage des dialogues selon l'etat courant.
 *
 * Composant stateless : l'etat et le callback de fermeture sont fournis par l'appelant.
 */
@Composable
fun LoginDialogs(
    dialogState: LoginDialogState,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    when (dialogState) {
        LoginDialogState.Closed -> {
            // Aucun dialog.
        }
        // The modifier only reaches this dialog; when the state is Closed nothing is emitted, so
        // the modifier has no effect.
        LoginDialogState.TokenError ->
            TokenErrorAlertDialog(
                onClose = onDismissDialog,
                modifier = modifier,
            )
    }
}

/**
 * Previews TokenError because Closed emits nothing and would render an empty preview.
 */
@Preview(showBackground = true)
@Composable
private fun LoginDialogsPreview() {
    AppTheme {
        LoginDialogs(
            dialogState = LoginDialogState.TokenError,
            onDismissDialog = {},
        )
    }
}
