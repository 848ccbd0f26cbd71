/*
 * Passes the confirmed list unchanged to the view model's deleteSequences.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

internal class SequencesViewModelDeleteConfirm(private val viewModel: SequencesViewModel) {
    suspend operator fun invoke(list: List<String>) {
        viewModel.deleteSequences(list)
    }
}
