/*
 * Effect run when the user confirms deleting the selected photos; Loading and Error emit nothing.
 * For a Loaded state it first calls onFullDeletePhotos if every photo in the sequence is selected.
 * It then shows the Deleting dialog and waits for onDeletePhotos to finish with the selected ids.
 * Last, it emits one batch that closes the dialog, clears the selection and leaves
 * multiple-selection mode.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.ResetPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSelectionMultipleAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnConfirmDeletePhotosClickEffect(
    private val onDeletePhotos: suspend (List<String>) -> Unit,
    private val onFullDeletePhotos: suspend () -> Unit,
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        when (state) {
            is SequenceDetailUiState.Error -> Unit
            is SequenceDetailUiState.Loading -> Unit
            is SequenceDetailUiState.Loaded -> {
                // Only the counts are compared: 12 selected out of totalPhotos 12 takes this
                // branch, and 11 out of 12 does not.
                if (state.photoIdsSelected.size == state.sequence.totalPhotos) {
                    onFullDeletePhotos()
                }
                emit(
                    listOf(UpdateDialogStateAction(SequenceDetailDialogState.Deleting))
                )

                // This suspends until the deletion returns. If it throws, the flow ends here and
                // the closing batch below is never emitted.
                onDeletePhotos(state.photoIdsSelected.toList())
                // Closing the dialog, resetting the selection and turning off multiple selection
                // are sent as one list after the deletion.
                emit(
                    listOf(
                        UpdateDialogStateAction(SequenceDetailDialogState.Closed),
                        ResetPhotoSelectedAction,
                        UpdateSelectionMultipleAction(false)
                    )
                )
            }
        }
    }
}
