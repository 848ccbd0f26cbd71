/*
 * Sends a sequence after a login check and turns the repository's Result into one of three
 * outcomes.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository

data class SendSequenceUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {
    suspend operator fun invoke(sequenceId: String): SendSequenceResult {
        // Login is checked first, so a logged-out user never triggers sendSequence.
        if (!sequenceDetailRepository.isLoggedIn()) {
            return SendSequenceResult.AuthenticationRequired
        }
        val result = sequenceDetailRepository.sendSequence(sequenceId)
        // Any failed Result becomes Failure, and its exception is dropped.
        return if (result.isSuccess) SendSequenceResult.Success else SendSequenceResult.Failure
    }
}
