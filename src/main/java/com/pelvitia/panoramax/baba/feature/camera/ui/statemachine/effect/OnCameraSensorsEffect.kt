/*
 * Turns a list of camera sensors into state-machine actions. It makes a single flow emission that
 * publishes the full list as the selectors and marks one default sensor as selected, both in one
 * action list.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.core.ui.statemachine.Action
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraSensorUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraSelectorsAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateCameraSensorSelectedAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal data class OnCameraSensorsEffect(
    private val cameraSensors: List<CameraSensorUiModel>,
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<Action<CameraUiState>>> = flow {
        // Prefer the sensor without intrinsic zoom, otherwise fall back to the first one
        val defaultCameraSensor = cameraSensors.find { it.intrinsicZoomRatio == 1.0f } ?: cameraSensors.firstOrNull()
        emit(
            listOf(
                UpdateCameraSelectorsAction(cameraSensors),
                UpdateCameraSensorSelectedAction(defaultCameraSensor),
            ),
        )
    }
}
