/*
 * Hands callers the show-accuracy setting as a Flow of Boolean, taken straight from
 * SettingsRepository with no transformation.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveShowAccuracyEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(): Flow<Boolean> = settingsRepository.observeShowAccuracyEnabled()
}
