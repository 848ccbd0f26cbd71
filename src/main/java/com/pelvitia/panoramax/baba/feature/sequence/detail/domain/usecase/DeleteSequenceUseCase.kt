package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class DeleteSequenceUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    /**
     *  Deletes the sequence with the given ID and returns the result of the operation.
     */
    suspend operator fun invoke(sequenceId: String): Result<Unit> {
        // The repository Result comes back unchanged, with no mapping to ErrorReason as in
        // ObserveSequenceDetailUseCase.
        return sequenceDetailRepository.deleteSequence(sequenceId = sequenceId)
    }

}
