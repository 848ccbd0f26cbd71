/*
 * Forwards the crop mode to the repository unconditionally. The repository declares
 * observePhotoCropMode as the Flow through which crop modes are observed.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.CropMode
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetPhotoCropModeUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(cropMode: CropMode) {
        cameraRepository.setPhotoCropMode(cropMode)
    }
}
