/*
 * Saves a new LayoutDirection by suspending on SettingsRepository.setLayoutDirection; any
 * exception that call throws reaches the caller, since nothing here catches it.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.model.LayoutDirection
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class UpdateLayoutDirectionUseCase(private val settingsRepository: SettingsRepository) {
    suspend operator fun invoke(layoutDirection: LayoutDirection) {
        settingsRepository.setLayoutDirection(layoutDirection)
    }
}
