package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.SequenceUiModel

data class UpdateLastCurrentSequenceAction(
    private val sequence: SequenceUiModel,
) : CameraAction {
    /**
     * Replaces lastCurrentSequence with the given one without comparing it to the previous value.
     */
    override fun reduce(state: CameraUiState): CameraUiState {
        return state.copy(
            lastCurrentSequence = sequence,
        )
    }
}
