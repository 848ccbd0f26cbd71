/*
 * Emits GoCamera on the view model's event flow when invoked.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

internal class SequencesViewModelCameraClick(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke() {
        viewModel._event.emit(SequencesEvent.GoCamera)
    }
}
