/*
 * Sealed set of six dialog states for the sequences screen, so an exhaustive when must cover each
 * one.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

sealed interface SequencesDialogState {
    data object Closed : SequencesDialogState

    data object DeleteSequences : SequencesDialogState

    data object Deleting : SequencesDialogState

    data object SendSequences : SequencesDialogState

    data object CanNotSendSequencesEmpty : SequencesDialogState

    data object SendAllSequences : SequencesDialogState
}
