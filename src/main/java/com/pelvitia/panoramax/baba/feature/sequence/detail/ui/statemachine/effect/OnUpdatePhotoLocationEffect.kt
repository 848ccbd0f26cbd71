/*
 * Saves a new location for one photo through the injected suspend function, then yields an action
 * that closes the dialog; execute never reads the state it is given.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.SequenceDetailAction
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnUpdatePhotoLocationEffect(
    private val photoId: String,
    private val latLng: LatLng,
    private val updatePhotoLocation: suspend (photoId: String, latLng: LatLng) -> Unit,
) : SequenceDetailEffect {
    override fun execute(state: SequenceDetailUiState): Flow<List<SequenceDetailAction>> {
        // The flow is cold, so the update runs only when it is collected, and it runs again on
        // each collection.
        return flow {
            updatePhotoLocation(photoId, latLng)
            // Sent only after the update returns; if the update throws, no close action is emitted
            // and the exception reaches the collector.
            emit(listOf(UpdateDialogStateAction(SequenceDetailDialogState.Closed)))
        }
    }
}
