/*
 * Clears the photo selection and turns multiple selection off, whatever state is passed in.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.ResetPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * As a data object, it is one shared instance with no parameters.
 */
data object OnResetPhotosSelectedEffect : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> =
        flow {
            // Both actions go into one list, so the reset and the switch back to single selection
            // (false) arrive in the same emission, in this order.
            emit(
                listOf(
                    ResetPhotoSelectedAction,
                    UpdateSelectionMultipleAction(false)
                )
            )
        }
}
