package com.pelvitia.panoramax.baba.feature.map.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.feature.map.ui.component.MapDialogs
import com.pelvitia.panoramax.baba.feature.map.ui.component.MapScreenContent
import com.pelvitia.panoramax.baba.feature.map.ui.component.OsmLinkCallbacks
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.RequiredLocationPermission
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.rememberLocationPermission
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun MapScreen(
    goCamera: () -> Unit,
    goSequence: (isUserOwner: Boolean, sequenceId: String) -> Unit,
    modifier: Modifier = Modifier,
    mapViewModel: MapViewModel = koinViewModel(),
    osmLinkViewModel: OsmLinkViewModel = koinViewModel(),
) {
    val uiState by mapViewModel.uiState.collectAsStateWithLifecycle()
    val osmLinkUiState by osmLinkViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The callbacks are positional. The empty lambda makes that outcome a no-op on this screen.
    val locationPermission = rememberLocationPermission(
        RequiredLocationPermission.COARSE,
        mapViewModel::onLocationPermissionFailure,
        { mapViewModel.onGpsEnabled(true) },
        {},
        mapViewModel::onGpsNotEnableAirplaneMode,
    )
    val coroutineScope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }
    // This is resolved during composition because stringResource is composable and cannot be
    // called from the event coroutine.
    val unableToGetSequence = stringResource(R.string.default_error)

    // Observe map ViewModel events
    LaunchedEffect(mapViewModel) {
        // collectLatest cancels an unfinished handler when a newer event arrives, so handlers here
        // must not rely on suspending to completion.
        mapViewModel.event.collectLatest { event ->
            when (event) {
                is MapEvent.NavigateToCamera -> goCamera()

                is MapEvent.CheckLocationPermission -> locationPermission.launchPermissionCheck()

                is MapEvent.NavigateToSequence -> goSequence(
                    event.isUserOwner,
                    event.sequenceId,
                )

                is MapEvent.ShowSnackBar -> {
                    // The snackbar is launched in the remembered scope rather than awaited here,
                    // because showSnackbar suspends until dismissal and collectLatest would cancel
                    // it when the next event arrives. Dismissing the current snackbar first makes
                    // a new error replace the visible one instead of queueing behind it.
                    coroutineScope.launch {
                        snackBarHostState.currentSnackbarData?.dismiss()
                        // Every ShowSnackBar event shows the same default error text, whatever
                        // triggered it.
                        snackBarHostState.showSnackbar(unableToGetSequence)
                    }
                }
            }
        }
    }

    // Observe OSM link ViewModel events
    LaunchedEffect(osmLinkViewModel) {
        osmLinkViewModel.event.collectLatest { event ->
            when (event) {
                is OsmLinkEvent.ShowMessage -> {
                    // This branch checks the event's own isAnnotation flag, while the duration
                    // below uses the message's name prefix.
                    val text = if (event.isAnnotation) {
                        // The args are spread into the format string; with null args the plain
                        // string is used.
                        event.args?.let { context.getString(event.message.getTextResId(), *it) }
                            ?: context.getString(event.message.getTextResId())
                    } else {
                        context.getString(event.message.getTextResId())
                    }
                    // Unlike map errors, these messages do not dismiss the current snackbar, so
                    // they queue in SnackbarHostState one after another.
                    coroutineScope.launch {
                        snackBarHostState.showSnackbar(
                            message = text,
                            duration = if (event.message.isAnnotation) SnackbarDuration.Long else SnackbarDuration.Short,
                        )
                    }
                }

                is OsmLinkEvent.OpenInBrowser -> {
                    uriHandler.openUri(event.url)
                }

                is OsmLinkEvent.OpenOsmAuth -> {
                    // This launch resolves to the LaunchedEffect scope, so the open runs as its
                    // own coroutine and is cancelled if the effect restarts.
                    launch { uriHandler.openUri(event.oauthUrl) }
                }
            }
        }
    }

    // The permission is re-checked on every ON_START, including returns from the settings screen.
    // Nothing needs undoing on stop.
    LifecycleStartEffect(Unit) {
        locationPermission.launchPermissionCheck()
        onStopOrDispose {}
    }

    // The user location shows only when GPS is enabled and coarse permission is granted.
    // derivedStateOf recomposes readers only when that combined result flips.
    val displayUserLocation by remember {
        derivedStateOf {
            uiState.gpsEnabled && locationPermission.coarseLocationGranted
        }
    }

    Box(modifier = modifier) {
        MapScreenContent(
            snackBarHostState = snackBarHostState,
            uiState = uiState,
            displayUserLocation = displayUserLocation,
            onClickCamera = mapViewModel::onCameraClick,
            onCameraTrackingDismissed = mapViewModel::onCameraTrackingChanged,
            onGpsEnabled = mapViewModel::onGpsEnabled,
            onUserLocateMeCameraChanged = mapViewModel::onRecenterClick,
            onPhotoClicked = { isUserOwner, sequenceId, photoId ->
                if (osmLinkUiState.isActive) {
                    // While the link flow is active, photo taps go to it instead of opening the
                    // marker.
                    osmLinkViewModel.onPhotoClick(isUserOwner, sequenceId, photoId)
                } else {
                    mapViewModel.onMarkerPhotoClick(isUserOwner, sequenceId, photoId)
                }
            },
            onSequenceClicked = mapViewModel::onOpenSequence,
            onSequenceDetailClosed = mapViewModel::onCloseSequenceDetailClick,
            onMapStyleChangedClick = mapViewModel::onMapStyleChangedClick,
            onLayersClick = mapViewModel::onMapDatasChangedClick,
            osmLinkUiState = osmLinkUiState,
            osmLinkCallbacks = OsmLinkCallbacks(
                onStartClick = {
                    mapViewModel.onCloseSequenceDetailClick()
                    osmLinkViewModel.onLinkButtonClick()
                },
                onValidateClick = osmLinkViewModel::onValidateSelection,
                onElementClick = osmLinkViewModel::onElementClick,
                onNewSelectionClick = osmLinkViewModel::onNewSelection,
                onRemoveClick = osmLinkViewModel::onRemovePendingLink,
                onSendClick = osmLinkViewModel::onSendClick,
                onLoginClick = osmLinkViewModel::onLoginClick,
                onCloseClick = osmLinkViewModel::onClose,
                onLocalPhotoClick = osmLinkViewModel::onLocalPhotoClick,
                onHelpClick = osmLinkViewModel::onHelpClick,
                onDismissHelp = osmLinkViewModel::onDismissHelp,
                onPhotosClick = osmLinkViewModel::onPhotosClick,
                onPhotoChoiceClick = osmLinkViewModel::onPhotoChoiceClick,
                onRemoveSelectedPhoto = osmLinkViewModel::onRemoveSelectedPhoto,
                onDismissPhotoChoices = osmLinkViewModel::onDismissPhotoChoices,
                onCameraIdle = osmLinkViewModel::onCameraIdle,
                onAnnotateClick = osmLinkViewModel::onAnnotateClick,
                onAnnotationTagsChanged = osmLinkViewModel::onAnnotationTagsChanged,
                onConfirmAnnotation = osmLinkViewModel::onConfirmAnnotation,
                onDismissAnnotation = osmLinkViewModel::onDismissAnnotation,
            ),
        )

        // The dialogs are drawn after the content inside the Box, so they sit above the map.
        MapDialogs(
            uiState = uiState,
            onMapStyleChangedConfirm = mapViewModel::onMapStyleChangedConfirm,
            onPanoramaxLayerConfirm = mapViewModel::onLayersPanoramaxVisibleConfirm,
            onDismiss = mapViewModel::onDismissDialog,
            linkButtonVisible = osmLinkUiState.linkButtonVisible,
            onLinkButtonVisibleChanged = osmLinkViewModel::onLinkButtonVisibleChanged,
            evChargingTheme = osmLinkUiState.evChargingTheme,
            onEvChargingThemeChanged = osmLinkViewModel::onEvChargingThemeChanged,
            photoAnnotation = osmLinkUiState.photoAnnotation,
            onPhotoAnnotationChanged = osmLinkViewModel::onPhotoAnnotationChanged,
        )
    }
}

/**
 * The when is exhaustive, so adding an OsmLinkMessage constant fails to compile until it is mapped
 * here.
 */
private fun OsmLinkMessage.getTextResId(): Int = when (this) {
    OsmLinkMessage.SELECT_AT_LEAST_ONE_PHOTO -> R.string.osm_link_msg_select_photo
    OsmLinkMessage.LOCAL_PHOTO_NOT_LINKABLE -> R.string.osm_link_msg_local_photo
    OsmLinkMessage.PHOTO_WITHOUT_LOCATION -> R.string.osm_link_msg_no_location
    OsmLinkMessage.PHOTO_LOAD_ERROR -> R.string.osm_link_msg_photo_error
    OsmLinkMessage.ELEMENTS_LOAD_ERROR -> R.string.osm_link_msg_elements_error
    OsmLinkMessage.NO_ELEMENTS -> R.string.osm_link_msg_no_elements
    OsmLinkMessage.NOTHING_TO_SEND -> R.string.osm_link_msg_nothing_to_send
    OsmLinkMessage.LOGIN_REQUIRED -> R.string.osm_link_msg_login_required
    OsmLinkMessage.SEND_ERROR -> R.string.osm_link_msg_send_error
    OsmLinkMessage.ANNOTATION_SENT -> R.string.osm_link_msg_annotation_sent
    OsmLinkMessage.ANNOTATION_NOT_LOGGED -> R.string.osm_link_msg_annotation_not_logged
    OsmLinkMessage.ANNOTATION_NOT_ON_INSTANCE -> R.string.osm_link_msg_annotation_not_on_instance
    OsmLinkMessage.ANNOTATION_INVALID_SHAPE -> R.string.osm_link_msg_annotation_invalid_shape
    OsmLinkMessage.ANNOTATION_NO_TAGS -> R.string.osm_link_msg_annotation_no_tags
    OsmLinkMessage.ANNOTATION_ERROR -> R.string.osm_link_msg_annotation_error
}

/**
 * The duration depends on the enum name prefix: ANNOTATION_SENT gets Long and SEND_ERROR gets
 * Short. Renaming a constant changes its duration.
 */
private val OsmLinkMessage.isAnnotation: Boolean
    get() = name.startsWith("ANNOTATION_")
