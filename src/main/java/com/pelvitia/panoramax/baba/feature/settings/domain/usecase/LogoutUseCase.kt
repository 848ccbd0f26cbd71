/*
 * Suspends on clearToken and then on clearAccount; if clearToken throws, clearAccount never runs.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class LogoutUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke() {
        settingsRepository.clearToken()
        settingsRepository.clearAccount()
    }
}
