/*
 * Starts multi-selection from a long press by emitting one batch that turns multi-selection on and
 * then adds the pressed photo to the selected ids.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.AddPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnPhotoLongClickEffect(private val photoId: String) : SequenceDetailEffect {
    /**
     * The state is not checked, so pressing an already selected photo still emits an add rather
     * than a removal.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        emit(
            listOf(
                UpdateSelectionMultipleAction(true),
                AddPhotoSelectedAction(photoId),
            ),
        )
    }
}
