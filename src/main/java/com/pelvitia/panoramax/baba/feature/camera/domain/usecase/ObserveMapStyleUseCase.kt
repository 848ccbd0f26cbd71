/*
 * Passes the repository's map-style Flow through unchanged. Flow covariance lets the non-null
 * Flow<MapStyle> be returned typed as Flow<MapStyle?>.
 */
package com.pelvitia.panoramax.baba.feature.camera.domain.usecase

import com.pelvitia.panoramax.baba.feature.camera.domain.model.MapStyle
import com.pelvitia.panoramax.baba.feature.camera.domain.repository.CameraRepository
import kotlinx.coroutines.flow.Flow

class ObserveMapStyleUseCase(
    private val cameraRepository: CameraRepository
) {
    operator fun invoke(): Flow<MapStyle?> {
        return cameraRepository.observeMapStyle()
    }
}
