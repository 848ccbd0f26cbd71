/*
 * Returns the CaptureTrigger Flow from SettingsRepository without suspending, handing the stream
 * to the caller to collect.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveCaptureTriggerUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeCaptureTrigger()
}
