/*
 * Removes one photo id from the selection of a Loaded state, and returns Loading and Error
 * unchanged.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import kotlinx.collections.immutable.toImmutableSet

internal data class RemovePhotoSelectedAction(
    private val photoId: String,
) : SequenceDetailAction {
    /**
     * Works on a copy, so the old state's set is kept; removing an id that is not selected does
     * nothing, so {a} minus b stays {a}.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    photoIdsSelected =
                        state.photoIdsSelected
                            .toMutableSet()
                            .apply { remove(photoId) }
                            .toImmutableSet(),
                )
        }
}
