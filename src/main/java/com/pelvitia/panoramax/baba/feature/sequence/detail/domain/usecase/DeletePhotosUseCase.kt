package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class DeletePhotosUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    /**
     * Deletes photos by their IDs and returns the result of the operation.
     */
    suspend operator fun invoke(photoIds: List<String>): Result<Unit> {
        // The repository Result passes through unchanged, and an empty id list is not checked
        // here.
        return sequenceDetailRepository.deletePhotos(photoIds)
    }

}
