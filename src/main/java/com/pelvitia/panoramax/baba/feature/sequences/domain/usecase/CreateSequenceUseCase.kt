/*
 * Passes the given photo URIs to the repository's createSequence and returns once that suspending
 * call completes.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository

class CreateSequenceUseCase(
    private val sequencesRepository: SequencesRepository
) {
    suspend operator fun invoke(photoUris: List<String>) {
        sequencesRepository.createSequence(photoUris)
    }
}
