/*
 * Emits GoSequence on the view model's event flow, carrying the owner flag and the sequence id.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

internal class SequencesViewModelSequenceClick(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke(isUserOwner: Boolean, sequenceId: String) {
        viewModel._event.emit(SequencesEvent.GoSequence(isUserOwner, sequenceId))
    }
}
