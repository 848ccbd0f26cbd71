/*
 * Translates the result of loading a sequence's detail into state-machine actions. An error result
 * yields only an error action built from the mapped reason. A success yields a loaded action with
 * the mapped sequence. When the current state is loaded with the photo overlay open, a success
 * also produces a separate, earlier emission that restores that overlay.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.usecase.SequenceDetailResult
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateFullScreenOverlayAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSequenceDetailErrorAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSequenceDetailLoadedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnSequenceDetailReceivedEffect(
    private val sequenceResult: SequenceDetailResult
) : SequenceDetailEffect {

    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // buildList takes an inline lambda, so the emit inside the success branch runs in the flow
        // before the collected list is emitted.
        val actions = buildList<SequenceDetailAction> {
            when (sequenceResult) {
                is SequenceDetailResult.Error -> {
                    add(
                        UpdateSequenceDetailErrorAction(
                            reason = sequenceResult.reason.toUiModel()
                        )
                    )
                }

                is SequenceDetailResult.Success -> {
                    // Example: a Loaded state showing overlay Photos(3) gives two emissions, first
                    // the overlay at index 3, then the loaded action; any other state or overlay
                    // gives only the loaded action.
                    when (state) {
                        is SequenceDetailUiState.Loaded -> when (val staticState = state.fullScreenOverlayState) {
                            is FullScreenOverlayState.Photos -> {
                                // Re-emit the photo overlay so it stays on the same index after reload
                                emit(listOf(UpdateFullScreenOverlayAction(FullScreenOverlayState.Photos(staticState.index))))
                            }

                            else -> {}
                        }

                        is SequenceDetailUiState.Error,
                        is SequenceDetailUiState.Loading -> Unit
                    }
                    add(
                        UpdateSequenceDetailLoadedAction(
                            sequence = sequenceResult.sequenceDetail.toUiModel()
                        )
                    )
                }
            }
        }
        // This list always holds exactly one action, whichever branch ran.
        emit(actions)
    }
}
