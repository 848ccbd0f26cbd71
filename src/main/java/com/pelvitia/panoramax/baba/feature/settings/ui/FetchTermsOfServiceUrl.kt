/*
 * Uses getInstanceBaseUrl() as the terms-of-service address and returns its string directly.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.fetchTermsOfServiceUrl(): String {
    return getInstanceBaseUrl()
}
