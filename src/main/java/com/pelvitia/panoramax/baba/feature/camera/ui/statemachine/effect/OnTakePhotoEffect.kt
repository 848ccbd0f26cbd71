/*
 * Takes a photo for the current sequence, or blocks the shot, based on the state's photo location
 * and whether missing locations are allowed. Each run emits at most one list of follow-up actions.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.domain.model.Metadata
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdatePhotoLocationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OnTakePhotoEffect(
    private val isMissingLocationEnabled: Boolean,
    private val takePhoto: suspend (
        sequenceId: String,
        photoLocation: PhotoLocationUiModel,
        photoMetadata: Metadata,
        preferSdCardStorage: Boolean
    ) -> Unit,
    private val gpsDisable: suspend () -> Unit
) : CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> {
        return flow {
            // Without a current sequence the flow completes empty: no photo and no action.
            val sequenceId = state.lastCurrentSequence?.id ?: return@flow
            val actions = mutableListOf<Action<CameraUiState>>()
            // With no location and missing locations disallowed, no photo is taken: with GPS on it
            // asks for the missing-location dialog, and with GPS off it calls gpsDisable and emits
            // an empty list.
            if (!isMissingLocationEnabled && state.photoLocation is NonePhotoLocationUiModel) {
                if (state.gpsEnabled)
                    actions.add(UpdateDialogStateAction(CameraDialogState.MissingLocation))
                else {
                    gpsDisable()
                }
                emit(actions)
            } else if (state.photoLocation is ManualPhotoLocationUiModel) {
                // A manual location supplies its own direction as metadata; after capture its user
                // location is written back to the state.
                takePhoto(
                    sequenceId,
                    state.photoLocation,
                    Metadata(state.photoLocation.direction),
                    state.isPreferSdCardStorage
                )
                actions.add(UpdatePhotoLocationAction(state.photoLocation.userLocation))
                emit(actions)
            } else {
                // Other locations, including none when missing locations are allowed, use the
                // state's user heading and emit an empty list.
                takePhoto(
                    sequenceId,
                    state.photoLocation,
                    Metadata(state.userHeading),
                    state.isPreferSdCardStorage
                )
                emit(actions)
            }
        }
    }
}
