/*
 * Sends SettingsEvent.TermsOfServiceAccepted through _event, so collectors of that flow see the
 * acceptance.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.emitTermsOfServiceAccepted() {
    _event.emit(SettingsEvent.TermsOfServiceAccepted)
}
