/*
 * Returns the missing-location Boolean Flow from SettingsRepository unchanged, through a plain
 * call that does not suspend.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveMissingLocationEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeMissingLocationEnabled()
}
