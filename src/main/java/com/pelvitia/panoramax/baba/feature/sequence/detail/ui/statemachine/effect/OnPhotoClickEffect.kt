/*
 * Turns a tap on a photo into one batch of actions, chosen from the current screen state. In
 * multi-selection mode the tap toggles the photo's membership in the selected ids. Otherwise it
 * opens the full-screen photo overlay at the tapped position. Error and Loading states yield a
 * flow that completes without emitting anything.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.AddPhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.RemovePhotoSelectedAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateFullScreenOverlayAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateSelectionMultipleAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * photoId drives the selection branch only, and index is used only to open the overlay.
 */
data class OnPhotoClickEffect(private val  photoId: String, private val index: Int) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        when (state) {
            is SequenceDetailUiState.Error,
            is SequenceDetailUiState.Loading, -> Unit

            is SequenceDetailUiState.Loaded -> {
                if (state.selectionMultipleEnable) {
                    emit(
                        buildList {
                            // Toggle rule: a photo not yet selected is added, and an already
                            // selected one is removed.
                            if (!state.photoIdsSelected.contains(photoId)) {
                                add(AddPhotoSelectedAction(photoId))
                            } else {
                                add(RemovePhotoSelectedAction(photoId))
                                // Removing the last selected photo also switches multi-selection
                                // off. For example, with {a} selected, a tap on a gives
                                // [Remove(a), UpdateSelectionMultiple(false)], while with {a, b}
                                // selected it gives just [Remove(a)].
                                if (state.photoIdsSelected.size == 1){
                                    add(UpdateSelectionMultipleAction(false))
                                }
                            }
                        },
                    )
                } else {
                    emit(
                        listOf(
                            UpdateFullScreenOverlayAction(FullScreenOverlayState.Photos(index)),
                        ),
                    )
                }
            }
        }
    }
}
