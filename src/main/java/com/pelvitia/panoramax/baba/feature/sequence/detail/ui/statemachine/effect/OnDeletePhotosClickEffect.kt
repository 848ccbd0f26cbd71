/*
 * Chooses which delete-confirmation dialog to open from the current photo selection. It emits one
 * dialog-state action for a loaded sequence and nothing for Error or Loading.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data object OnDeletePhotosClickEffect : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        when (state) {
            is SequenceDetailUiState.Error,
            is SequenceDetailUiState.Loading -> Unit

            is SequenceDetailUiState.Loaded -> {
                // Selecting every photo turns into deleting the whole sequence. With 5 photos and
                // 5 selected ids the sequence dialog opens, while 3 of 5 opens the photos dialog.
                // Only the counts are compared, not the ids themselves.
                if (state.sequence.totalPhotos == state.photoIdsSelected.size) {
                    emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.DeleteSequence)))
                } else {
                    emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.DeletePhotos)))
                }
            }
        }
    }
}
