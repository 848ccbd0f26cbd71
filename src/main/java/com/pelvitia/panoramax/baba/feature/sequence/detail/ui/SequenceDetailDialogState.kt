/*
 * Lists the dialogs the sequence detail screen can show, with Closed meaning none; one sealed
 * value is held, so at most one dialog is active at a time.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng

sealed interface SequenceDetailDialogState {
    data object Closed : SequenceDetailDialogState
    data object EditName : SequenceDetailDialogState
    data object DeleteSequence : SequenceDetailDialogState
    data object DeletePhotos : SequenceDetailDialogState
    data object SendSequences : SequenceDetailDialogState
    data object Deleting : SequenceDetailDialogState
    data object CanNotSend : SequenceDetailDialogState
    data object MissingLocation : SequenceDetailDialogState
    data object MapStyle : SequenceDetailDialogState
    /**
     * latLng is nullable here, so the direction dialog must cope with a photo that has no
     * position.
     */
    data class Direction(
        val photoId: String,
        val direction: Float,
        val latLng: LatLng?
    ) : SequenceDetailDialogState

    /**
     * Unlike Direction, this state always carries a non-null position.
     */
    data class UpdateLocation(val photoId: String, val latLng: LatLng) :
        SequenceDetailDialogState
}
