/*
 * Forwards the enable flag to SettingsRepository.setPreferSdCardStorage, suspending until it
 * finishes and letting its errors propagate to the caller unchanged.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class UpdatePreferSdCardStorageUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(enable: Boolean) {
        settingsRepository.setPreferSdCardStorage(enable)
    }
}
