/*
 * Lays out the map screen as a Scaffold whose body is a full-screen Box stacking the map, the
 * style and data buttons, the OSM link entry button, panel and dialogs, and the selected photo
 * detail. Which pieces appear is decided on each recomposition from two states:
 * MapUiState.photoSelected and the flags of OsmLinkUiState, chiefly isActive. The footer, the link
 * button and the photo detail give way when link mode is active or a photo is selected, so they do
 * not overlap. No user action is handled here; each is forwarded to a caller-supplied lambda or to
 * a field of OsmLinkCallbacks.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.IconMapStyleButton
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.mapper.toFabPosition
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.MapUiState
import com.pelvitia.panoramax.baba.feature.map.ui.OsmLinkUiState
import kotlinx.collections.immutable.toImmutableSet

/**
 * Bottom inset handed to MapContent as cameraPadding in portrait while a photo is selected.
 */
private val MAP_PADDING_BOTTOM_WITH_360 = 350.dp
/**
 * Start inset used instead in landscape, together with a fixed 56dp top inset.
 */
private val MAP_PADDING_START_WITH_360 = 400.dp

/**
 * The Map content:
 * - the map
 * - buttons to select a style and the map data
 * - a footer with buttons (camera, location)
 * - the OSM link button, panel and dialogs
 * - the selected photo
 *
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun MapScreenContent(
    snackbarHostState: SnackbarHostState,
    uiState: MapUiState,
    displayUserLocation: Boolean,
    onCameraClick: () -> Unit,
    onCameraTrackingChanged: (Boolean) -> Unit,
    onGpsStatusChanged: (Boolean) -> Unit,
    onRecenterClick: () -> Unit,
    onMarkerPhotoClick: (isUserOwner: Boolean, sequenceId: String, photoId: String) -> Unit,
    onOpenSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    onCloseSequenceDetailClick: () -> Unit,
    onMapStyleClick: () -> Unit,
    onMapDataClick: () -> Unit,
    modifier: Modifier = Modifier,
    osmLinkUiState: OsmLinkUiState = OsmLinkUiState.start(),
    osmLinkCallbacks: OsmLinkCallbacks = OsmLinkCallbacks(),
) {
    // Read from the composition local and used as floatingActionButtonPosition for the footer; the
    // same conversion is repeated further down to put the OSM link button on the other side.
    val fabPositionHandMode = LocalHandMode.current.toFabPosition()
    // The content lambda discards the Scaffold's inner padding, so the Box draws edge to edge and
    // each overlay applies its own status or navigation bar padding.
    Scaffold(
        modifier = modifier,
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        floatingActionButton = {
            // En mode lien OSM le bouton centrer sur position est remplacé par le panneau OSM.
            if (uiState.photoSelected == null && !osmLinkUiState.isActive) {
                // Shown only while no photo is selected and link mode is off; either condition
                // removes the footer.
                MapScreenFooter(
                    uiState = uiState,
                    displayUserLocation = displayUserLocation,
                    onCameraClick = onCameraClick,
                    onRecenterClick = onRecenterClick,
                    modifier = Modifier.navigationBarsPaddingEnd()
                )
            }
        },
        floatingActionButtonPosition = fabPositionHandMode,
        contentWindowInsets = WindowInsets.statusBars
    ) { _ ->
        val orientation = LocalConfiguration.current.orientation
        // Orientation comes from the current Configuration, so a rotation recomposes this block
        // and switches the padding below between its landscape and portrait forms.
        val isLandscape =  orientation == Configuration.ORIENTATION_LANDSCAPE
        // Keyed on the selected photo's id and the orientation, so the padding is rebuilt only
        // when one of them changes: selecting a photo in landscape yields start 400dp plus top
        // 56dp, and clearing it turns the key to null and yields empty padding.
        val cameraPadding by remember(uiState.photoSelected?.id, isLandscape) {
            // The value is never written after creation; a change of key replaces the whole state
            // holder instead.
            mutableStateOf(
                if (uiState.photoSelected != null) {
                    // In landscape the map is padded 400dp at the start and 56dp at the top, so
                    // its content stays clear of the photo detail. In portrait it gets 350dp at
                    // the bottom instead. With no photo selected there is no padding.
                    if (isLandscape) PaddingValues(start = MAP_PADDING_START_WITH_360, top = 56.dp)
                    else PaddingValues(bottom = MAP_PADDING_BOTTOM_WITH_360)
                } else PaddingValues()
            )
        }
            // Children of this Box are drawn in declaration order, so later overlays such as the
            // panel, the dialogs and the photo detail sit above the map and the corner buttons.
            Box(modifier = Modifier.fillMaxSize()) {
            // Local-photo marker clicks get a handler only in link mode, where it ignores both
            // arguments and calls onLocalPhotoClick with none; outside link mode the parameter is
            // null.
            MapContent(
                uiState =  uiState,
                cameraPadding = cameraPadding,
                displayUserLocation = displayUserLocation,
                onCameraTrackingChanged = onCameraTrackingChanged,
                onGpsStatusChanged = onGpsStatusChanged,
                onMarkerPhotoClick = onMarkerPhotoClick,
                osmLinkUiState = osmLinkUiState,
                // Clics sur les éléments du fond de carte.
                onOsmElementClick = osmLinkCallbacks.onElementClick,
                onLocalMarkerPhotoClick = if (osmLinkUiState.isActive) {
                    // En mode lien : un clic sur une photo locale déclenche onLocalPhotoClick.
                    { _, _ -> osmLinkCallbacks.onLocalPhotoClick() }
                } else null,
                onPhotosClick = osmLinkCallbacks.onPhotosClick,
                onCameraIdle = osmLinkCallbacks.onCameraIdle,
            )

            // Boutons du fond de carte (empilés dans l'angle supérieur de fin) :
            // style de carte puis choix des données.
            Column(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .statusBarsPadding()
                    .navigationBarsPaddingEnd()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Style button on top, data button below, 8dp apart, 16dp in from the top-end
                // corner after the status bar and end navigation bar insets.
                IconMapStyleButton(onClick = onMapStyleClick)
                IconMapDataButton(onClick = onMapDataClick)
            }

            // Accès au mode lien OSM : placé du côté opposé au bouton « centrer sur position »
            // (selon le mode gaucher).
            val linkButtonAtStart = LocalHandMode.current.toFabPosition() == FabPosition.Start
            // All three must hold: the state marks the button visible, link mode is not yet
            // active, and no photo is selected. With hand mode mapping to FabPosition.Start the
            // footer sits at the start and this button goes to BottomEnd; any other position puts
            // it at BottomStart.
            if (osmLinkUiState.linkButtonVisible && !osmLinkUiState.isActive && uiState.photoSelected == null) {
                IconOsmLinkButton(
                    onClick = osmLinkCallbacks.onLinkButtonClick,
                    modifier = Modifier
                        .align(if (linkButtonAtStart) Alignment.BottomEnd else Alignment.BottomStart)
                        .navigationBarsPadding()
                        .padding(16.dp),
                )
            }

            // Panneau d'assistance au lien OSM (par-dessus la carte en mode lien OSM).
            if (osmLinkUiState.isActive) {
                // The panel receives the whole OsmLinkUiState and forwards each of its actions to
                // the matching OsmLinkCallbacks field; it is anchored bottom centre above the
                // navigation bar.
                OsmLinkPanel(
                    uiState = osmLinkUiState,
                    onValidateSelection = osmLinkCallbacks.onValidateSelection,
                    onElementClick = osmLinkCallbacks.onElementClick,
                    onNewSelection = osmLinkCallbacks.onNewSelection,
                    onRemovePendingLink = osmLinkCallbacks.onRemovePendingLink,
                    onSendClick = osmLinkCallbacks.onSendClick,
                    onLoginClick = osmLinkCallbacks.onLoginClick,
                    onClose = osmLinkCallbacks.onClose,
                    onHelpClick = osmLinkCallbacks.onHelpClick,
                    onRemoveSelectedPhoto = osmLinkCallbacks.onRemoveSelectedPhoto,
                    onAnnotateClick = osmLinkCallbacks.onAnnotateClick,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                )
            }

            // This dialog, the photo chooser and the annotation dialog below are gated only by
            // their own state, not by isActive, so they show whenever that state asks for them.
            if (osmLinkUiState.showHelp) {
                OsmLinkHelpDialog(onDismiss = osmLinkCallbacks.onDismissHelp)
            }

            // An empty photoChoices list hides the chooser; it stays on screen until the state's
            // list becomes empty.
            if (osmLinkUiState.photoChoices.isNotEmpty()) {
                OsmLinkPhotoChoices(
                    photoChoices = osmLinkUiState.photoChoices,
                    onPhotoClick = osmLinkCallbacks.onPhotoChoiceClick,
                    onDismiss = osmLinkCallbacks.onDismissPhotoChoices,
                )
            }

            // Dialogue d'annotation (tags OSM) d'une photo ajoutée au lien.
            osmLinkUiState.annotation?.let { annotation ->
                PhotoAnnotationDialog(
                    annotation = annotation,
                    onTagsChanged = osmLinkCallbacks.onAnnotationTagsChanged,
                    onConfirm = osmLinkCallbacks.onConfirmAnnotation,
                    onDismiss = osmLinkCallbacks.onDismissAnnotation,
                )
            }

            // Détail photo : masqué en mode lien OSM.
            uiState.photoSelected
                .takeIf { !osmLinkUiState.isActive }
                ?.let { photoSelected ->
                // Identifiants des photos déjà incluses au lien
                val alreadyInLink = osmLinkUiState.linkedPhotos.map { it.photoId }.toImmutableSet()
                // takeIf turns the selection into null while link mode is active, so the detail
                // disappears without photoSelected being cleared; linkedPhotoIds is a set, so a
                // photo linked more than once counts once.
                PhotoSelected(
                    photo = photoSelected,
                    userId = uiState.userId,
                    onMarkerPhotoClick = onMarkerPhotoClick,
                    onOpenSequence = onOpenSequence,
                    onCloseSequenceDetailClick = onCloseSequenceDetailClick,
                    linkedPhotoIds = alreadyInLink,
                )
            }
        }
    }
}

/**
 * Preview with the start MapUiState, no user location and no-op callbacks; the OSM link state and
 * callbacks come from the parameter defaults.
 */
@Composable
@Preview
private fun MapScreenContentPreview() {
    AppTheme {
        MapScreenContent(
            snackbarHostState = remember { SnackbarHostState() },
            uiState = MapUiState.start(),
            displayUserLocation = false,
            onCameraClick = {},
            onCameraTrackingChanged = {},
            onGpsStatusChanged = {},
            onRecenterClick = {},
            onMarkerPhotoClick = { _, _, _ -> },
            onOpenSequence = { _, _ -> },
            onCloseSequenceDetailClick = {},
            onMapStyleClick = {},
            onMapDataClick = {},
        )
    }
}
