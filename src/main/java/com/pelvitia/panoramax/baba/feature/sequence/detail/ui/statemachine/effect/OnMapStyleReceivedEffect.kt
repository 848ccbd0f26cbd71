/*
 * Applies a map style that arrives from outside the dialog flow. The current state is ignored, and
 * one list with a single UpdateMapStyleAction carrying the stored style is emitted.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateMapStyleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnMapStyleReceivedEffect(
    private val mapStyle: MapStyleUiModel,
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // No dialog change is emitted here, so an open dialog stays as it is; only the style value
        // is passed on.
        emit(
            listOf(
                UpdateMapStyleAction(
                    mapStyle = mapStyle,
                ),
            ),
        )
    }
}
