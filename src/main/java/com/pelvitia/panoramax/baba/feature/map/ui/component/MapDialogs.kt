/*
 * Picks the map dialog to show from the current dialog state in MapUiState, or shows none when
 * closed. Every dialog's dismissal goes to the single onDismissDialog callback, so the dialog
 * closes only once the caller changes the state. The style dialog works with library MapStyle
 * values, so the selected style is converted to that type on the way in and back on the way out.
 * The OSM link, EV charging and photo annotation flags pass straight through to the layers dialog.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.component.GpsSettingsAlertDialog
import com.pelvitia.panoramax.baba.core.ui.component.LocationPermissionAlertDialog
import com.pelvitia.panoramax.baba.core.ui.component.map.MapStyleDialog
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.MapDialogState
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.map.ui.mapper.toUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Gère l'affichage global des dialogues de la carte (Style, Données, Paramètres GPS).
 */
@Composable
fun MapDialogs(
    uiState: MapUiState,
    onMapStyleChanged: (MapStyleUiModel) -> Unit,
    onLayersPanoramaxVisibleChanged: (ImmutableSet<MapLayerUiModel>) -> Unit,
    onDismissDialog: () -> Unit,
    modifier: Modifier = Modifier,
    osmLinkButtonVisible: Boolean = true,
    osmEvChargingTheme: Boolean = false,
    onOsmLinkButtonVisibleChanged: (Boolean) -> Unit = {},
    onOsmEvChargingThemeChanged: (Boolean) -> Unit = {},
    photoAnnotation: Boolean = false,
    onPhotoAnnotationChanged: (Boolean) -> Unit = {},
) {
    // Each recomposition shows the dialog that matches the current state, and nothing here changes
    // that state.
    when (uiState.dialogState) {
        MapDialogState.Closed -> Unit

        MapDialogState.GpsSettings -> {
            GpsSettingsAlertDialog(
                onDismiss = onDismissDialog,
                modifier = modifier,
            )
        }

        MapDialogState.PermissionCatchupLocation -> {
            LocationPermissionAlertDialog(
                onDismiss = onDismissDialog,
                modifier = modifier,
            )
        }

        // The style dialog lists only the styles returned by mapStyles. The style picked there is
        // converted back to the UI model before it is reported.
        MapDialogState.MapStyle -> {
            MapStyleDialog(
                mapStyle = uiState.mapStyle.toMapStyle(),
                mapStyles = mapStyles(),
                onMapStyleChange = { mapStyle ->
                    onMapStyleChanged(mapStyle.toUiModel())
                },
                onDismissRequest = onDismissDialog,
            )
        }

        // The layers dialog gets the current set of layers, and each change to the visible layers
        // is sent back through onLayersPanoramaxVisibleChanged.
        MapDialogState.MapData -> {
            MapLayersPanoramaxDialog(
                mapLayers = uiState.mapLayers,
                onLayersPanoramaxVisibleChanged = onLayersPanoramaxVisibleChanged,
                onClose = onDismissDialog,
                osmLinkButtonVisible = osmLinkButtonVisible,
                osmEvChargingTheme = osmEvChargingTheme,
                onOsmLinkButtonVisibleChanged = onOsmLinkButtonVisibleChanged,
                onOsmEvChargingThemeChanged = onOsmEvChargingThemeChanged,
                photoAnnotation = photoAnnotation,
                onPhotoAnnotationChanged = onPhotoAnnotationChanged,
            )
        }
    }
}

/**
 * Keeps the library styles whose name matches a MapStyleUiModel entry, in MapStyle's declaration
 * order. For example, library styles A, B and C with UI styles A and C give [A, C].
 */
private fun mapStyles(): PersistentList<MapStyle> {
    return MapStyle.entries
        .filter { it.name in MapStyleUiModel.entries.map(MapStyleUiModel::name) }
        .toPersistentList()
}

@Preview
@Composable
private fun MapDialogsPreview() {
    // The theme wrapper gets no content, so the preview draws no dialog.
    AppTheme {
    }
}
