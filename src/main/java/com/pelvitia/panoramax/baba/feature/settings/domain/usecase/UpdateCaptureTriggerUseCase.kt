/*
 * Saves a new CaptureTrigger by suspending on SettingsRepository.setCaptureTrigger; any exception
 * that call throws reaches the caller, since nothing here catches it.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class UpdateCaptureTriggerUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(captureTrigger: CaptureTrigger) {
        settingsRepository.setCaptureTrigger(captureTrigger)
    }
}
