package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the user clicks the direction of a photo.
 *
 * Shows the direction dialog for this photo.
 *
 * @property photoId The ID of the photo.
 * @property direction The current direction of the photo.
 * @property latLng The geographic coordinates of the photo.
 */
internal class OnDirectionClickEffect(
    private val photoId: String,
    private val direction: Float,
    private val latLng: LatLng?,
) : SequenceDetailEffect {
    /**
     * The state argument is never read: the dialog is built only from the values captured at click
     * time, so it opens the same way in any screen state.
     */
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> = flow {
        // latLng may be null and is passed into the dialog state unchanged.
        emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Direction(photoId, direction, latLng))))
    }
}
