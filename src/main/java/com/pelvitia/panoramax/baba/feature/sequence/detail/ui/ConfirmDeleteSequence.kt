/*
 * Deletes the sequence, then emits GoBack to the screen.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

internal suspend fun SequenceDetailViewModel.confirmDeleteSequence(sequenceId: String) {
    deleteSequence(sequenceId)
    // Runs only once deleteSequence has returned.
    _event.emit(SequenceDetailEvent.GoBack)
}
