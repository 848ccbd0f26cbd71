/*
 * Exposes the low-brightness Boolean Flow from SettingsRepository directly, with no mapping,
 * filtering or default applied here.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveLowBrightnessEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeLowBrightnessEnabled()
}
