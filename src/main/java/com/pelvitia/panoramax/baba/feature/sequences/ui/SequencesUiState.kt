/*
 * Immutable snapshot of the sequences screen's UI state: send availability, multi-selection mode,
 * selected sequence ids and dialog state, with a fixed starting value.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

data class SequencesUiState(
    val canSend: Boolean,
    val selectionMultipleEnable: Boolean,
    val sequenceIdsSelected: ImmutableSet<String>,
    val dialogState: SequencesDialogState
) {
    companion object {
        /**
         * Starting state with nothing selected; an empty persistent set keeps the selection
         * immutable from the first value.
         */
        fun start() = SequencesUiState(
            canSend = false,
            selectionMultipleEnable = false,
            sequenceIdsSelected = persistentSetOf(),
            dialogState = SequencesDialogState.Closed
        )
    }
}
