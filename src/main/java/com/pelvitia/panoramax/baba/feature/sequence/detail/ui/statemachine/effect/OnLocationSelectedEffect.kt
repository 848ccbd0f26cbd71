/*
 * Turns a location picked for one photo into a request to open the location-update dialog. It does
 * this only for a loaded sequence whose publish status is still NotSubmitted. In every other case
 * the effect emits an empty action list, and it always emits exactly once.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnLocationSelectedEffect(
    private val photoId: String,
    private val latLng: LatLng,
) : SequenceDetailEffect {
    /**
     * The whole action list is built first and then emitted in a single emission, so collectors
     * get one list, possibly empty, instead of separate actions.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        val actions = buildList {
            // Error and Loading have no sequence to check, so they add nothing and the emitted
            // list stays empty.
            when (state) {
                is SequenceDetailUiState.Error, is SequenceDetailUiState.Loading -> {}
                is SequenceDetailUiState.Loaded -> {
                    // The location can only be edited while the sequence is not yet submitted
                    if (state.sequence.publishStatus == SequencePublishStatusUiModel.NotSubmitted) {
                        // The dialog state keeps both the photo id and the picked coordinates, so
                        // the dialog knows which photo the new location belongs to.
                        add(
                            UpdateDialogStateAction(
                                SequenceDetailDialogState.UpdateLocation(
                                    photoId = photoId,
                                    latLng = latLng,
                                ),
                            ),
                        )
                    }
                }
            }
        }
        emit(actions)
    }
}
