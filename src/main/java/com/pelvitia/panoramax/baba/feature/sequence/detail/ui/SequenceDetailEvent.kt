package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

/**
 * Each event is a payload-free data object, so instances of one event compare equal.
 */
sealed interface SequenceDetailEvent {
    data object GoBack : SequenceDetailEvent
    data object AuthenticationRequired : SequenceDetailEvent

    /** The selected photo is local-only and cannot be linked. */
    data object LocalPhotoNotLinkable : SequenceDetailEvent

    /** Return to the map to link a photo. */
    data object GoMapToLinkPhoto : SequenceDetailEvent
}
