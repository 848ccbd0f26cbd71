/*
 * Hands back SettingsRepository.observeKeepZoomCameraEnabled unchanged, as a Boolean Flow that the
 * caller collects for updates.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveKeepCameraZoomEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeKeepZoomCameraEnabled()
}
