/*
 * Passes through the repository's LayoutDirection Flow, so callers receive LTR or RTL values
 * without holding SettingsRepository.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveLayoutDirectionUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeLayoutDirection()
}
