/*
 * Turns the repository's Result-wrapped sequence stream into SequenceDetailResult values, one for
 * each upstream emission. Failures therefore reach collectors as states instead of exceptions. The
 * isNotInternet check picks the error kind.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.repository.SequenceDetailRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveSequenceDetailUseCase(
    private val sequenceDetailRepository: SequenceDetailRepository,
) {

    operator fun invoke(
        isUserOwner: Boolean,
        sequenceId: String,
    ): Flow<SequenceDetailResult> =
        sequenceDetailRepository.observeSequence(isUserOwner = isUserOwner, sequenceId = sequenceId)
            .map { result ->
                // Failures are reduced to a missing-connection or a generic error reason
                result.fold(
                    onSuccess = { sequence -> SequenceDetailResult.Success(sequence) },
                    onFailure = { error ->
                        if (error.isNotInternet()) {
                            // Only an UnknownHostException passes the isNotInternet test and
                            // counts as a missing connection.
                            SequenceDetailResult.Error(ErrorReason.INTERNET)
                        } else {
                            // Any other failure lands here, for example a socket timeout or a
                            // server error, and the original throwable is dropped.
                            SequenceDetailResult.Error(ErrorReason.OTHER)
                        }
                    },
                )
            }
}
