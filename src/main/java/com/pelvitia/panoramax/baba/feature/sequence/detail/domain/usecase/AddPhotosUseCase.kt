package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

/**
 * invoke returns Unit, unlike the delete use cases, so callers cannot tell whether the photos were
 * added.
 */
class AddPhotosUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    /**
     *  Adds the photos given by their URIs to the sequence. The result of the operation is ignored.
     */
    suspend operator fun invoke(sequenceId: String, photoUris: List<String>) {
        sequenceDetailRepository.addPhotos(sequenceId = sequenceId, photoUris = photoUris)
    }

}
