/*
 * Handles a delete request for one photo by emitting a single batch that adds the photo to the
 * selected ids and then sets the dialog to DeletePhotos, in that order within the list.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.AddPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnPhotoDeleteEffect(private val photoId: String) : SequenceDetailEffect {
    /**
     * The state is never inspected, so even Error and Loading states produce the same batch.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        emit(
            listOf(
                AddPhotoSelectedAction(photoId),
                UpdateDialogStateAction(SequenceDetailDialogState.DeletePhotos),
            ),
        )
    }
}
