/*
 * Passes the repository's Flow of the latest sequence through unchanged. Any null value comes from
 * the repository, whose declared element type already allows null.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.Sequence
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import kotlinx.coroutines.flow.Flow

class ObserveLastCurrentSequenceUseCase(
    private val cameraRepository: CameraRepository
) {
    operator fun invoke(): Flow<Sequence?> {
        return cameraRepository.observeLastCurrentSequence()
    }
}
