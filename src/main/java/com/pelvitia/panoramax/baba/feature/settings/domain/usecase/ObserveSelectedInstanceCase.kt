/*
 * Exposes the selected Instance as a Flow by returning
 * SettingsRepository.observeSelectedInstance() directly, with no mapping, filtering or caching
 * added here.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.model.Instance
import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow

class ObserveSelectedInstanceCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke(): Flow<Instance> = settingsRepository.observeSelectedInstance()
}
