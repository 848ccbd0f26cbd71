/*
 * Forwards the enable flag to SettingsRepository.setSendOnlyWifi, suspending until it finishes and
 * letting its errors propagate to the caller.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class UpdateSendOnlyWifiUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(enable: Boolean) {
        settingsRepository.setSendOnlyWifi(enable)
    }
}
