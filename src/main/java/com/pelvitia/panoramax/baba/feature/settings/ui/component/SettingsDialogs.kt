/*
 * Picks which settings dialog to show from the dialog state. Closed draws nothing and Logout draws
 * LogoutDialog, passing the caller's dismiss and logout callbacks straight through. Two light/dark
 * previews show each state inside AppTheme.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDialogState

@Composable
internal fun SettingsDialogs(
    settingsDialogState: SettingsDialogState,
    onDismiss: () -> Unit,
    onLogoutClick: () -> Unit,
) {
    when (settingsDialogState) {
        // Closed emits no UI, so moving to this state takes any open dialog out of composition.
        SettingsDialogState.Closed -> Unit
        SettingsDialogState.Logout -> LogoutDialog(
            onDismiss = onDismiss,
            onLogoutClick = onLogoutClick,
        )
    }
}

@PreviewLightDark
@Composable
private fun SettingsDialogsLogoutPreview() {
    AppTheme {
        SettingsDialogs(
            settingsDialogState = SettingsDialogState.Logout,
            onDismiss = {},
            onLogoutClick = {},
        )
    }
}

@PreviewLightDark
@Composable
private fun SettingsDialogsClosedPreview() {
    AppTheme {
        // This preview is expected to render empty, since Closed draws nothing.
        SettingsDialogs(
            settingsDialogState = SettingsDialogState.Closed,
            onDismiss = {},
            onLogoutClick = {},
        )
    }
}
