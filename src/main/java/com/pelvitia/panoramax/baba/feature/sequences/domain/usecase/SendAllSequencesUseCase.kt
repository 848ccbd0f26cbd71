/*
 * Sends all sequences through the repository once the user is logged in, and reduces the Result to
 * a SendAllSequencesResult.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository

class SendAllSequencesUseCase(
    private val sequencesRepository: SequencesRepository
) {
    suspend operator fun invoke(): SendAllSequencesResult {
        // Because login is checked first, a logged-out user gets AuthenticationRequired and no
        // send is attempted.
        if (!sequencesRepository.isLoggedIn()) {
            return SendAllSequencesResult.AuthenticationRequired
        }
        val result = sequencesRepository.sendAllSequences()
        // Every failure becomes Error, whatever its exception, and the cause is not passed on.
        return if (result.isSuccess) {
            SendAllSequencesResult.Success
        } else {
            SendAllSequencesResult.Error
        }
    }
}
