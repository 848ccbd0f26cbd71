/*
 * Passes the given uuids unchanged to the view model's sendSequences.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

internal class SequencesViewModelSendSequences(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke(uuids: List<String>) {
        viewModel.sendSequences(uuids)
    }
}
