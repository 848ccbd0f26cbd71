/*
 * Maps a send request to one of three results, checking login first so no send is attempted for a
 * logged-out user.
 */
package com.pelvitia.panoramax.baba.feature.sequences.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequences.domain.repository.SequencesRepository

class SendSequencesUseCase(
    private val sequencesRepository: SequencesRepository,
) {
    suspend operator fun invoke(sequenceIds: List<String>): SendSequencesResult =
        when {
            !sequencesRepository.isLoggedIn() -> SendSequencesResult.AuthenticationRequired
            // Reached only when logged in; any non-success outcome becomes Error.
            sequencesRepository.sendSequences(sequenceIds).isSuccess -> SendSequencesResult.Success
            else -> SendSequencesResult.Error
        }
}
