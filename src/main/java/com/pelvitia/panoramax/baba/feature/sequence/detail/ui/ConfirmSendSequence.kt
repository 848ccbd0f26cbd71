/*
 * Sends the sequence through sendSequence and emits AuthenticationRequired when that result comes
 * back; Success and Failure produce no event here.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SendSequenceResult

internal suspend fun SequenceDetailViewModel.confirmSendSequence(sequenceId: String) {
    when (sendSequence(sequenceId)) {
        SendSequenceResult.AuthenticationRequired ->
            _event.emit(SequenceDetailEvent.AuthenticationRequired)
        SendSequenceResult.Success,
        SendSequenceResult.Failure,
        -> Unit
    }
}
