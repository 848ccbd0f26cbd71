/*
 * Suspends on acceptTermsOfService and hands its Result straight back to callers.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui

internal suspend fun SettingsViewModel.acceptTermsOfServiceRequest(): Result<Unit> {
    return acceptTermsOfService()
}
