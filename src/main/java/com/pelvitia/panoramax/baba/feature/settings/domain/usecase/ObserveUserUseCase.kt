/*
 * Passes through the repository's Flow of the current User; it may emit null, and collectors must
 * handle that because nothing here filters it.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.model.User
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveUserUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(): Flow<User?> = settingsRepository.observeUser()
}
