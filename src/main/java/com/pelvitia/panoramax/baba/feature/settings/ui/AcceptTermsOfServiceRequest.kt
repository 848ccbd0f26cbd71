package com.pelvitia.panoramax.baba.feature.settings.ui

/**
 * Passes the Result through unchanged; callers must check it for failure.
 */
private suspend fun SettingsViewModel.acceptTermsOfServiceRequest(): Result<Unit> {
    return acceptTermsOfService()
}
