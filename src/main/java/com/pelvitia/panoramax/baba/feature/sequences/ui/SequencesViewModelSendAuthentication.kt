/*
 * Signals that authentication is required by emitting AuthenticationRequired on the view model's
 * event flow.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import kotlinx.coroutines.CoroutineScope

internal class SequencesViewModelSendAuthentication(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel._event.emit(SequencesEvent.AuthenticationRequired)
    }
}
