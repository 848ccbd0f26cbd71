/*
 * Emits SettingsEvent.OpenBrowser on _event, carrying tosUrl exactly as the caller passed it.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.openTermsOfServiceBrowser(tosUrl: String) {
    _event.emit(SettingsEvent.OpenBrowser(tosUrl))
}
