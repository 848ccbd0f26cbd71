/*
 * Confirms a chosen map style: the flow closes the dialog and then hands the style to the supplied
 * suspend callback.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

data class OnMapStyleChangedConfirmEffect(
    val mapStyle: MapStyleUiModel,
    private val mapStyleChanged: suspend (MapStyleUiModel) -> Unit
) : CameraEffect {
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> = flow {
        val actions:List<CameraAction> = listOf(
            UpdateDialogStateAction(CameraDialogState.Closed)
        )
        // The collector handles the close action before emit returns, so the dialog is closed
        // before the callback starts. If the callback suspends or throws, the close has still
        // taken effect.
        emit(actions)
      mapStyleChanged(mapStyle)
    }
}
