/*
 * Reads the saved flash mode straight from the repository in one suspend call and adds no default
 * or filtering of its own.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.FlashMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class GetPhotoFlashModeUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(): FlashMode {
        return cameraRepository.getPhotoFlashMode()
    }
}
