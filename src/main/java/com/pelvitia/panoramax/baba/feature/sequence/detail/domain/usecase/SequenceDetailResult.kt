/*
 * Result of loading a sequence's details: Success carries the SequenceDetail, while Error carries
 * only an ErrorReason and no detail.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.ErrorReason
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.SequenceDetail

sealed interface SequenceDetailResult {
    data class Success(val sequenceDetail: SequenceDetail) : SequenceDetailResult

    data class Error(val reason: ErrorReason) : SequenceDetailResult
}
