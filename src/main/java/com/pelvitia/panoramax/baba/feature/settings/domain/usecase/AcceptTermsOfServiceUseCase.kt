/*
 * A callable wrapper that forwards to SettingsRepository.acceptTermsOfService and returns its
 * Result unchanged.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class AcceptTermsOfServiceUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke() = settingsRepository.acceptTermsOfService()
}
