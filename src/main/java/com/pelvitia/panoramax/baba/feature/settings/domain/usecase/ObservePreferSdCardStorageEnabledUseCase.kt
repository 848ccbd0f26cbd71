/*
 * Passes through the three-state PreferSdCardStorage Flow, so collectors must handle
 * NOT_APPLICABLE as well as YES and NO.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObservePreferSdCardStorageEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observePreferSdCardStorageEnabled()
}
