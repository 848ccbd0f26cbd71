package com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.effect

import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.CameraAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdateDialogStateAction
import com.pelvitia.panoramax.baba.feature.camera.ui.statemachine.action.UpdatePhotoLocationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Effect triggered when the user picks a direction in the manual photo-location dialog.
 *
 * Emits [UpdatePhotoLocationAction] (applies the manually-chosen location) and
 * [UpdateDialogStateAction] (closes the dialog) together in a single list.
 */
class OnManualPhotoDirectionSelectedEffect(
    private val manualPhotoLocation: ManualPhotoLocationUiModel,
) : CameraEffect {
    /**
     * The chosen location comes from the constructor, not from state, so the result does not
     * depend on the state passed in.
     */
    override fun execute(state: CameraUiState): Flow<List<CameraAction>> =
        flow {
            // Both actions are sent in one emission, so the collector receives them together, with
            // the location update listed before the dialog closes.
            emit(
                listOf(
                    UpdatePhotoLocationAction(manualPhotoLocation),
                    UpdateDialogStateAction(CameraDialogState.Closed),
                ),
            )
        }
}
