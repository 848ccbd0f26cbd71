/*
 * Sends the single SettingsEvent.Error object through the view model's _event flow.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.emitSettingsError() {
    _event.emit(SettingsEvent.Error)
}
