/*
 * Returns the stored zoom ratio only when keep-zoom is enabled and null otherwise. Callers must
 * treat null as meaning there is no stored ratio to apply.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class GetCameraZoomRatioUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(): Float? {
        return if (cameraRepository.isKeepCameraZoomEnabled()) {
            cameraRepository.getCameraZoomRatio()
        } else null
    }
}
