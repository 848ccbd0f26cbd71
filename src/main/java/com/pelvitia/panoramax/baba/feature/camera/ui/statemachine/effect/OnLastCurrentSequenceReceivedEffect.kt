package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.SequenceUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateLastCurrentSequenceAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the last current sequence has been received.
 *
 * Two paths, branched on whether a sequence was received:
 * - **No sequence** → [createSequence] runs (the caller's callback) and nothing is emitted.
 * - **A sequence exists** → it is pushed into the state via [UpdateLastCurrentSequenceAction].
 */
data class OnLastCurrentSequenceReceivedEffect(
    private val sequence: SequenceUiModel?,
    private val createSequence: suspend () -> Unit,
) : CameraEffect {
    /**
     * The flow is cold, so nothing here runs until it is collected, and each collection repeats
     * the branch. When createSequence is called, the flow completes without emitting, so the
     * collector receives no actions.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> =
        flow {
            val current = sequence
            if (current != null) {
                // Reuse the sequence the caller already had in hand.
                emit(listOf(UpdateLastCurrentSequenceAction(current)))
            } else {
                // No sequence yet: ask the caller to create one.
                createSequence()
            }
        }
}
