/*
 * Turns a new device location into a photo location update, unless the current photo location was
 * set manually. In that case the flow completes empty, so the manual choice is kept.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdatePhotoLocationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * As a data class, two effects are equal when their userLocation values are equal.
 */
data class OnUserLocationChangedEffect(private val userLocation: PhotoLocationUiModel) :
    CameraEffect {

    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        if (state.photoLocation !is ManualPhotoLocationUiModel) {
            emit(listOf(UpdatePhotoLocationAction(userLocation)))
        }
    }
}
