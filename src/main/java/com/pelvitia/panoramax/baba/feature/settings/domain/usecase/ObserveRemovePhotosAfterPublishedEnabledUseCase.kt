/*
 * Returns the remove-photos-after-published Boolean Flow from SettingsRepository unchanged,
 * through a plain call that does not suspend and gives back the stream.
 */
package com.pelvitia.panoramax.baba.feature.settings.domain.usecase

import com.pelvitia.panoramax.baba.feature.settings.domain.repository.SettingsRepository

class ObserveRemovePhotosAfterPublishedEnabledUseCase(private val settingsRepository: SettingsRepository) {
    operator fun invoke() = settingsRepository.observeRemovePhotosAfterPublishedEnabled()
}
