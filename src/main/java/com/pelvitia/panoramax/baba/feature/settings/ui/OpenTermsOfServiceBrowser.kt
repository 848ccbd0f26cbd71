package com.pelvitia.panoramax.baba.feature.settings.ui

/**
 * Wraps tosUrl unchanged in an OpenBrowser event and emits it.
 */
private suspend fun SettingsViewModel.openTermsOfServiceBrowser(tosUrl: String) {
    _event.emit(SettingsEvent.OpenBrowser(tosUrl))
}
