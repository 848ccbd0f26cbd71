/*
 * Deletes the sequences with the given IDs through the repository and returns its Result unchanged
 * to the caller.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository

class DeleteSequencesUseCase(
    private val sequencesRepository: SequencesRepository
) {
    suspend operator fun invoke(sequenceIds: List<String>): Result<Unit> {
        return sequencesRepository.deleteSequences(sequenceIds)
    }
}
