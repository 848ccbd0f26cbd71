/*
 * Passes the repository's capture-trigger Flow through unchanged. Because Flow is covariant, the
 * non-null Flow<CaptureTrigger> is returned typed as Flow<CaptureTrigger?>, so collectors must
 * handle null.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CaptureTrigger
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import kotlinx.coroutines.flow.Flow

class ObserveCaptureTriggerUseCase(
    private val cameraRepository: CameraRepository
) {
    operator fun invoke(): Flow<CaptureTrigger?> {
        return cameraRepository.observeCaptureTrigger()
    }
}
