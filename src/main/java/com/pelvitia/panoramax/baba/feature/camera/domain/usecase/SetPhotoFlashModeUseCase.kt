/*
 * Forwards the flash mode to the repository unconditionally. GetPhotoFlashModeUseCase uses the
 * matching getPhotoFlashMode call on the same repository.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetPhotoFlashModeUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(flashMode: FlashMode) {
        cameraRepository.setPhotoFlashMode(flashMode)
    }
}
