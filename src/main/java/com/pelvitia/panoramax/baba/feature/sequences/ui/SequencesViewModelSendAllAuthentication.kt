/*
 * Emits AuthenticationRequired on the view model's event flow, suspending until the emit returns.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import kotlinx.coroutines.CoroutineScope

internal class SequencesViewModelSendAllAuthentication(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._event.emit(SequencesEvent.AuthenticationRequired)
    }
}
