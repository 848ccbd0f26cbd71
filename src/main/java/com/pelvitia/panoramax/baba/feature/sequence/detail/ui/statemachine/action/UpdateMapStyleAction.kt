/*
 * Sets the map style in every UI state, so the chosen style is kept whichever state is current,
 * and the error action later carries it into Error.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel

internal class UpdateMapStyleAction(
    private val mapStyle: MapStyleUiModel,
) : SequenceDetailAction {
    /**
     * No state is skipped here: each branch calls the copy of its own variant, since each variant
     * has its own copy.
     */
    override fun reduce(state: SequenceDetailUiState): SequenceDetailUiState {
        return when (state) {
            is SequenceDetailUiState.Loading -> state.copy(
                mapStyle = mapStyle,
            )

            is SequenceDetailUiState.Loaded -> state.copy(
                mapStyle = mapStyle,
            )

            is SequenceDetailUiState.Error -> state.copy(
                mapStyle = mapStyle,
            )
        }
    }
}
