/*
 * Picks at most one camera-screen dialog to show, based on the dialog state held in the camera UI
 * state, and wires each dialog's confirm or dismiss actions to the caller's callbacks. The
 * map-style and direction dialogs work with map-library types, so values are converted from the UI
 * models on the way in and back to UI models on the way out.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.component.DirectionDialog
import com.pelvitia.panoramax.baba.core.ui.component.GpsSettingsAlertDialog
import com.pelvitia.panoramax.baba.core.ui.component.LocationPermissionAlertDialog
import com.pelvitia.panoramax.baba.core.ui.component.map.MapStyleDialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraDialogState
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraUiState
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle

import kotlinx.collections.immutable.toPersistentList

@Composable
internal fun CameraDialogs(
    uiState: CameraUiState,
    onNewSequenceConfirm: () -> Unit,
    onRecordSequenceConfirm: () -> Unit,
    onMapStyleChanged: (MapStyleUiModel) -> Unit,
    onDirectionSelected: (ManualPhotoLocationUiModel) -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The state is bound to a val so the Direction branch can smart-cast it and read its location.
    when (val dialogState = uiState.dialogState) {
        // Closed renders nothing, so no dialog appears while this state holds.
        CameraDialogState.Closed -> Unit
        CameraDialogState.GpsSettings -> {
            GpsSettingsAlertDialog(
                onDismiss = onDismissDialog,
                modifier = modifier,
            )
        }
        CameraDialogState.PermissionCatchupLocation -> {
            LocationPermissionAlertDialog(
                onDismiss = onDismissDialog,
                modifier = modifier,
            )
        }
        CameraDialogState.TutorialSequence -> {
            TutorialSequenceDialog(
                onConfirm = onNewSequenceConfirm,
                onClose = onDismissDialog,
                modifier = modifier,
            )
        }
        // Only a confirm callback is passed here; confirming runs the record-sequence action
        // rather than dismissing.
        CameraDialogState.TutorialLowBrightness -> {
            TutorialLowBrightnessDialog(
                onConfirm = onRecordSequenceConfirm,
                modifier = modifier,
            )
        }
        CameraDialogState.MapStyle -> {
            // The current style is converted for the dialog, and the offered list is limited to
            // map styles whose name also exists in MapStyleUiModel. A picked style is converted
            // back to the UI model before it reaches the caller.
            MapStyleDialog(
                mapStyle = uiState.mapStyle.toMapStyle(),
                mapStyles = mapStyles(),
                onMapStyleChange = {
                    onMapStyleChanged(it.toUiModel())
                },
                onDismissRequest = onDismissDialog,
            )
        }
        is CameraDialogState.Direction -> {
            // The picked direction is copied into the location stored in the state, so the other
            // fields of that location are kept. The same location, converted to a map point, is
            // also what the dialog shows.
            DirectionDialog(
                onDirectionChanged = {
                    onDirectionSelected(
                        dialogState.location.copy(direction = it)
                    )
                },
                onDismissRequest = onDismissDialog,
                mapStyle = uiState.mapStyle.toMapStyle(),
                location = dialogState.location.toMapPoint()
            )
        }
        // Both this branch and the sequence-error branch only offer a close action, which routes
        // to the shared dismiss callback.
        CameraDialogState.MissingLocation -> {
            MissingLocationDialog(onClose = onDismissDialog)
        }
        CameraDialogState.TakeSequenceError -> {
            TakeSequenceErrorDialog(onClose = onDismissDialog)
        }
    }
}

/** Map styles that have a matching [MapStyleUiModel] entry. */
private fun mapStyles() = MapStyle.entries.filter { it.name in MapStyleUiModel.entries.map { style -> style.name } }.toPersistentList()

@Preview
@Composable
private fun CameraDialogsPreview() {
    AppTheme {

    }
}
