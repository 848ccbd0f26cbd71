/*
 * A callable wrapper that suspends on SettingsRepository.getInstanceBaseUrl and returns its String
 * as it is.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class GetInstanceBaseUrlUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke() = settingsRepository.getInstanceBaseUrl()
}
