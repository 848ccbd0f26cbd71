/*
 * Reacts to a denied location permission by emitting one action list that switches the camera
 * dialog to the location permission catch-up state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when location permission is denied.
 * Shows the [CameraDialogState.PermissionCatchupLocation] dialog.
 */
data object OnLocationPermissionFailureEffect : CameraEffect {
    /**
     * Each call returns a new cold flow, so nothing is emitted until a collector starts it.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> =
        flow {
            // The flow emits once and then completes, so a collector receives a single list
            // holding one action.
            emit(
                listOf(
                    UpdateDialogStateAction(
                        CameraDialogState.PermissionCatchupLocation,
                    ),
                ),
            )
        }
}
