/*
 * Sealed set of navigation events; GoSequence carries the sequence id and an ownership flag.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui

sealed interface SequencesEvent {
    data class GoSequence(val isUserOwner: Boolean, val sequenceId: String) : SequencesEvent

    data object GoCamera : SequencesEvent

    data object AuthenticationRequired : SequencesEvent
}
