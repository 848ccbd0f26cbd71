/*
 * Forwards the chosen map style to CameraRepository.setMapStyle without any validation or
 * condition, unlike the zoom setter, which checks a setting first.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository

class SetMapStyleUseCase(
    private val cameraRepository: CameraRepository
) {
    suspend operator fun invoke(mapStyle: MapStyle) {
        cameraRepository.setMapStyle(mapStyle)
    }
}
