/*
 * Renames a sequence through the repository; the call returns Unit, so no outcome reaches the
 * caller through this use case.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

class UpdateSequenceNameUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    suspend operator fun invoke(sequenceId: String, newName: String) {
        sequenceDetailRepository.updateSequenceName(sequenceId, newName)
    }
}
