/*
 * Adds one photo id to the selection of a Loaded state, and returns Loading and Error unchanged.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import kotlinx.collections.immutable.toImmutableSet

internal data class AddPhotoSelectedAction(
    private val photoId: String,
) : SequenceDetailAction {
    /**
     * Copies the set, adds the id and freezes it again, so the old state's set stays as it was; a
     * duplicate changes nothing, so {a, b} plus a stays {a, b}.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState =
        when (state) {
            is SequenceDetailUiState.Loading, is SequenceDetailUiState.Error -> state
            is SequenceDetailUiState.Loaded ->
                state.copy(
                    photoIdsSelected =
                        state.photoIdsSelected
                            .toMutableSet()
                            .apply { add(photoId) }
                            .toImmutableSet(),
                )
        }
}
