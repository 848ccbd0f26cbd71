/*
 * Passes the repository's crop-mode Flow through unchanged. Flow covariance lets the non-null
 * Flow<CropMode> be returned as Flow<CropMode?>, so collectors must handle null.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import kotlinx.coroutines.flow.Flow

class ObservePhotoCropModeUseCase(
    private val cameraRepository: CameraRepository
) {
    operator fun invoke(): Flow<CropMode?> {
        return cameraRepository.observePhotoCropMode()
    }
}
