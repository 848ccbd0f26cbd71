/*
 * Forwards the enable flag to SettingsRepository.setLowBrightness, suspending until it finishes
 * and letting its errors propagate to the caller.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class UpdateLowBrightnessUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(enable: Boolean) {
        settingsRepository.setLowBrightness(enable)
    }
}
