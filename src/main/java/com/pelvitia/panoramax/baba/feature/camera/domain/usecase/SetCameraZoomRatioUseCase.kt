/*
 * Stores the zoom ratio only when keep-zoom is enabled and otherwise drops the call silently. This
 * matches GetCameraZoomRatioUseCase, which returns null in that case.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetCameraZoomRatioUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(zoomRatio: Float) {
        if (cameraRepository.isKeepCameraZoomEnabled()) {
            cameraRepository.setCameraZoomRatio(zoomRatio)
        }
    }
}
