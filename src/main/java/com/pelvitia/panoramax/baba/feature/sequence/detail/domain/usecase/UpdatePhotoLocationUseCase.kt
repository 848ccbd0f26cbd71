/*
 * Passes a photo's new LatLng to the repository and returns its Result as is, so success or
 * failure, and any handling of it, falls to the caller.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class UpdatePhotoLocationUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    suspend operator fun invoke(photoId: String, latLng: LatLng): Result<Unit> = sequenceDetailRepository.updatePhotoLocation(photoId, latLng)
}
