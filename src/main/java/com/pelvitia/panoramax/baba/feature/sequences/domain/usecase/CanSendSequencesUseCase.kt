/*
 * Turns the stream of unpublished sequences into a stream that says whether anything can be sent.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CanSendSequencesUseCase(
    private val sequencesRepository: SequencesRepository
) {
    operator fun invoke(): Flow<Boolean> {
        // Each list emission maps to true if it holds at least one sequence and false if it is
        // empty.
        return sequencesRepository.observeSequencesNotPublished()
            .map { it.isNotEmpty() }
    }
}
