/*
 * Suspends while the view model's logout call runs, returning nothing to callers.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.confirmLogout() {
    logout()
}
