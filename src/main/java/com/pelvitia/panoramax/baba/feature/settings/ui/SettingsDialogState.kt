/*
 * Whether the settings screen shows no dialog or the Logout dialog.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

sealed interface SettingsDialogState {
    data object Closed : SettingsDialogState
    data object Logout : SettingsDialogState
}
