/*
 * Turns the given coordinates into a manual photo location and opens the direction dialog with it.
 * When its flow is collected, execute emits one list holding a single dialog-state update.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnManualPhotoLocationChangedEffect(
    private val latitude: Double,
    private val longitude: Double
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        // If a manual location is already set, only its coordinates change. Its direction and user
        // location carry over, so moving the point again keeps the position stored the first time.
        val manualPhotoLocation = if (state.photoLocation is ManualPhotoLocationUiModel) {
            state.photoLocation.copy(
                latitude = latitude,
                longitude = longitude,
                userLocation = state.photoLocation.userLocation
            )
        } else {
            // Otherwise the current location, of whatever type, becomes the user location and the
            // direction starts at 0.
            ManualPhotoLocationUiModel(
                latitude = latitude,
                longitude = longitude,
                userLocation = state.photoLocation,
                direction = 0.0f
            )

        }
        val actions: List<CameraAction> = listOf(
            UpdateDialogStateAction(CameraDialogState.Direction(manualPhotoLocation))
        )
        // The dialog state itself carries the location, so the direction dialog gets its
        // coordinates from here.
        emit(actions)
    }
}
