/*
 * Passes a photo's new direction to the repository and returns its Result unchanged, so callers
 * see success or failure directly.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class UpdatePhotoDirectionUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    suspend operator fun invoke(photoId: String, direction: Float): Result<Unit> = sequenceDetailRepository.updatePhotoDirection(photoId, direction)
}
