/*
 * Saves a new direction for one photo through the injected suspend function, then closes the
 * dialog.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnUpdatePhotoDirectionEffect(
    private val photoId: String,
    private val direction: Float,
    private val updatePhotoDirection: suspend (photoId: String, direction: Float) -> Unit
) : SequenceDetailEffect {

    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // The closing action is emitted only after this call returns; if the call throws, the flow
        // fails and the dialog state is left as it was.
        updatePhotoDirection(photoId, direction)
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
    }
}
