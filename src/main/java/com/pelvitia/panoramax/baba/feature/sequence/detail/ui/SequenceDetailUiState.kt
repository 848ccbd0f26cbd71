/*
 * Models the sequence detail screen as loading, error or loaded, with every state carrying a map
 * style so it survives moves between states; helpers let callers change or read the loaded payload
 * without matching each case themselves.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.ErrorReasonUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

sealed class SequenceDetailUiState(
    open val mapStyle: MapStyleUiModel
) {
    data class Loading(
        override val mapStyle: MapStyleUiModel
    ) : SequenceDetailUiState(mapStyle)

    data class Error(
        val reason: ErrorReasonUiModel,
        override val mapStyle: MapStyleUiModel
    ) : SequenceDetailUiState(mapStyle)

    /**
     * photoIdsSelected is a set, so selecting the same photo id twice stores it once.
     */
    data class Loaded(
        val sequence: SequenceDetailUiModel,
        val selectionMultipleEnable: Boolean,
        val photoIdsSelected: ImmutableSet<String>,
        val dialogState: SequenceDetailDialogState,
        val fullScreenOverlayState: FullScreenOverlayState,
        override val mapStyle: MapStyleUiModel
    ) : SequenceDetailUiState(mapStyle) {

        companion object {
            /**
             * init starts with multiple selection off, no selected photos, and dialog and overlay
             * closed; only the sequence and map style come from the caller.
             */
            fun init(sequence: SequenceDetailUiModel, mapStyle: MapStyleUiModel) = Loaded(
                sequence = sequence,
                selectionMultipleEnable = false,
                photoIdsSelected = persistentSetOf(),
                dialogState = SequenceDetailDialogState.Closed,
                fullScreenOverlayState = FullScreenOverlayState.Closed,
                mapStyle = mapStyle
            )
        }
    }

    /**
     * Apply a state change only while content is [Loaded] — loading / error are
     * returned untouched.
     */
    fun updateLoaded(block: Loaded.() -> Loaded): SequenceDetailUiState =
        when (this) {
            is Loaded -> block()
            is Loading, is Error -> this
        }

    /** Run [block] against the [Loaded] payload when present; no-op otherwise. */
    inline fun withLoaded(block: Loaded.() -> Unit) {
        // The check smart-casts this to Loaded so block runs with it as receiver; because the
        // function is inline, block may also return from the enclosing function.
        if (this is Loaded) block()
    }
}
