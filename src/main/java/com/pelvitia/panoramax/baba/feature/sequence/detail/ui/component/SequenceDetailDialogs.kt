/*
 * Shows at most one dialog on the sequence detail screen, chosen by the dialog state in the loaded
 * UI state, and routes each dialog's confirm and dismiss actions to the callbacks passed in. Data
 * the dialogs need comes either from the UI state (selected photo count, map style, sequence name)
 * or from the dialog state itself (photo id, location, direction). Map styles are converted
 * between the UI model and the map library's style on the way in and out.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.component.DeletingDialog
import com.pelvitia.panoramax.baba.core.ui.component.DirectionDialog
import com.pelvitia.panoramax.baba.core.ui.component.map.MapStyleDialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailDialogState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Nothing here changes dialogState, so the dialog on screen changes only when the caller updates
 * it, for example to Closed inside onDismissDialog or after a confirm.
 */
@Composable
internal fun SequenceDetailDialogs(
    uiState: SequenceDetailUiState.Loaded,
    onConfirmDeletePhotosClick: () -> Unit,
    onConfirmDeleteSequenceClick: () -> Unit,
    onConfirmSendSequenceClick: () -> Unit,
    onConfirmUpdatePhotoLocationClick: (String, LatLng) -> Unit,
    onMapStyleChanged: (MapStyleUiModel) -> Unit,
    onDirectionChanged: (String, Float) -> Unit,
    onEditNameConfirmed: (String) -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Binding the state to dialog lets the UpdateLocation and Direction branches read their own
    // photoId, latLng and direction through a smart cast.
    when (val dialog = uiState.dialogState) {
        // Closed draws nothing.
        SequenceDetailDialogState.Closed -> Unit

        // The count is the size of photoIdsSelected, so three selected ids show 3.
        SequenceDetailDialogState.DeletePhotos -> DeletePhotosAlertDialog(
            nbPhotosSelected = uiState.photoIdsSelected.size,
            onConfirm = onConfirmDeletePhotosClick,
            onClose = onDismissDialog,
            modifier = modifier,
        )

        SequenceDetailDialogState.DeleteSequence -> DeleteSequenceAlertDialog(
            onConfirm = onConfirmDeleteSequenceClick,
            onClose = onDismissDialog,
            modifier = modifier,
        )

        SequenceDetailDialogState.CanNotSend -> CanNotSendSequenceAlertDialog(
            onClose = onDismissDialog,
            modifier = modifier,
        )

        SequenceDetailDialogState.SendSequences -> SendSequenceAlertDialog(
            onConfirm = onConfirmSendSequenceClick,
            onClose = onDismissDialog,
            modifier = modifier,
        )

        is SequenceDetailDialogState.UpdateLocation -> UpdatePhotoLocationAlertDialog(
            onConfirm = { onConfirmUpdatePhotoLocationClick(dialog.photoId, dialog.latLng) },
            onClose = onDismissDialog,
            modifier = modifier,
        )

        // The dialog works with the library MapStyle, so the current style goes in through
        // toMapStyle and the chosen one comes back through toUiModel before reaching
        // onMapStyleChanged; modifier is not applied here.
        SequenceDetailDialogState.MapStyle -> MapStyleDialog(
            mapStyle = uiState.mapStyle.toMapStyle(),
            mapStyles = mapStyles(),
            onMapStyleChange = { onMapStyleChanged(it.toUiModel()) },
            onDismissRequest = onDismissDialog,
        )

        is SequenceDetailDialogState.Direction -> DirectionDialog(
            onDirectionChanged = { onDirectionChanged(dialog.photoId, it) },
            onDismissRequest = onDismissDialog,
            mapStyle = uiState.mapStyle.toMapStyle(),
            direction = dialog.direction,
            location = dialog.latLng?.toMapPoint(),
        )

        // Deleting gets no callbacks, so it offers no way to close it and stays until dialogState
        // changes.
        SequenceDetailDialogState.Deleting -> DeletingDialog()
        // The dialog starts from the current sequence name and passes the confirmed text to
        // onEditNameConfirmed.
        SequenceDetailDialogState.EditName -> EditNameDialog(uiState.sequence.name, onEditNameConfirmed, onDismissDialog)
        SequenceDetailDialogState.MissingLocation -> MissingLocationDialog(onDismissDialog)
    }
}

// Map styles that have a matching UI model, by enum name
private fun mapStyles(): PersistentList<MapStyle> =
    MapStyle.entries.filter { style ->
        MapStyleUiModel.entries.map { it.name }.contains(style.name)
    }.toPersistentList()

@Preview
@Composable
private fun SequenceDetailDialogsPreview() {
    // The preview wraps nothing in the theme, so it renders no dialog.
    AppTheme {
    }
}
