/*
 * Composes the map screen from two view models: the map one and an OSM link one held by the
 * activity. Their state is collected for the content and dialogs, their one-shot events become
 * navigation, permission prompts and snackbars, and user actions are routed back to the matching
 * model. Marker photo taps go to the OSM link model while its flow is active and to the map model
 * otherwise. The location permission check runs at each lifecycle start, and the user's position
 * is drawn only when GPS is on and coarse permission is granted.
 */
package com.pelvitia.panoramax.baba.feature.map.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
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
    // Held by the activity, not the map's back stack entry, which each tab switch drops: pending
    // links are kept across the links requested from sequences.
    osmLinkViewModel: OsmLinkViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen keeps the last value while stopped.
    val uiState by mapViewModel.uiState.collectAsStateWithLifecycle()
    val osmLinkUiState by osmLinkViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // The callbacks are positional: a permission failure, a GPS-enabled result and an
    // airplane-mode GPS failure go to the map view model, and the fourth slot is an empty lambda.
    val locationPermission = rememberLocationPermission(
        RequiredLocationPermission.COARSE,
        mapViewModel::onLocationPermissionFailure,
        { mapViewModel.onGpsEnabled(true) },
        {},
        mapViewModel::onGpsNotEnableAirplaneMode,
    )
    // This scope belongs to the composition, not to one event's collectLatest block, so work
    // launched here is not cancelled when the next event arrives.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so the same host survives recompositions and is shared with MapScreenContent,
    // which displays it.
    val snackBarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called from inside the
    // LaunchedEffect coroutine.
    val unableToGetSequence = stringResource(R.string.default_error)

    // Observe map ViewModel events
    LaunchedEffect(mapViewModel) {
        // collectLatest cancels the handling of an event when a newer one arrives; the branches
        // here only call callbacks or launch into the outer scope, so nothing is lost.
        mapViewModel.event.collectLatest { event ->
            when (event) {
                is MapEvent.GoCamera -> goCamera()

                is MapEvent.AskForPermission -> locationPermission.launchPermissionCheck()

                is MapEvent.GoSequence -> goSequence(
                    event.isUserOwner,
                    event.sequenceId,
                )

                is MapEvent.UnableToGetPhoto -> {
                    // Launching keeps showSnackbar, which suspends until the snackbar is gone,
                    // from blocking collection of further events.
                    coroutineScope.launch {
                        // Dismissing the current snackbar first replaces it, so repeated photo
                        // failures do not queue one snackbar after another.
                        snackBarHostState.currentSnackbarData?.dismiss()
                        // A photo that can't be loaded shows the default error text.
                        snackBarHostState.showSnackbar(unableToGetSequence)
                    }
                }
            }
        }
    }

    // Observe OSM link ViewModel events
    LaunchedEffect(osmLinkViewModel) {
        // Keyed on the view model, so collection restarts only if a different instance is passed
        // in.
        osmLinkViewModel.event.collectLatest { event ->
            // Messages and the sent report go to the remembered scope, so collectLatest does not
            // cancel them when the next event arrives.
            with(context) { with(uriHandler) { with(snackBarHostState) { with(coroutineScope) {
                // The nested with blocks put the context, URI handler, snackbar host and scope in
                // place as receivers for handleOsmLinkEvent.
                handleOsmLinkEvent(event)
            } } } }
        }
    }

    // Runs on every ON_START, so a permission granted or revoked while the screen was stopped is
    // picked up on return.
    LifecycleStartEffect(Unit) {
        locationPermission.launchPermissionCheck()
        // Nothing is registered at start, so there is nothing to undo on stop.
        onStopOrDispose {}
    }

    // Reading uiState through its delegate inside derivedStateOf subscribes to it, so the value
    // follows GPS changes without a remember key.
    val displayUserLocation by remember {
        derivedStateOf {
            // Both must hold: for example, gpsEnabled true with coarse permission not granted
            // yields false and no location is shown.
            uiState.gpsEnabled && locationPermission.coarseLocationGranted
        }
    }

    // The Box lets MapDialogs draw over the content, sharing the caller's modifier.
    Box(modifier = modifier) {
        MapScreenContent(
            snackbarHostState = snackBarHostState,
            uiState = uiState,
            displayUserLocation = displayUserLocation,
            onCameraClick = mapViewModel::onCameraClick,
            onCameraTrackingChanged = mapViewModel::onCameraTrackingChanged,
            onGpsStatusChanged = mapViewModel::onGpsEnabled,
            onRecenterClick = mapViewModel::onRecenterClick,
            onMarkerPhotoClick = { isUserOwner, sequenceId, photoId ->
                if (osmLinkUiState.isActive) {
                    // While the OSM link flow is active, a marker tap selects the photo for
                    // linking instead of opening it.
                    osmLinkViewModel.onPhotoClick(isUserOwner, sequenceId, photoId)
                } else {
                    // Outside the link flow, the map view model handles the tap and may emit
                    // GoSequence.
                    mapViewModel.onMarkerPhotoClick(isUserOwner, sequenceId, photoId)
                }
            },
            onOpenSequence = mapViewModel::onOpenSequence,
            onCloseSequenceDetailClick = mapViewModel::onCloseSequenceDetailClick,
            onMapStyleClick = mapViewModel::onMapStyleChangedClick,
            onMapDataClick = mapViewModel::onMapDatasChangedClick,
            osmLinkUiState = osmLinkUiState,
            osmLinkCallbacks = OsmLinkCallbacks(
                onLinkButtonClick = {
                    mapViewModel.onCloseSequenceDetailClick()
                    osmLinkViewModel.onLinkButtonClick()
                },
                onValidateSelection = osmLinkViewModel::onValidateSelection,
                onElementClick = osmLinkViewModel::onElementClick,
                onNewSelection = osmLinkViewModel::onNewSelection,
                onRemovePendingLink = osmLinkViewModel::onRemovePendingLink,
                onSendClick = osmLinkViewModel::onSendClick,
                onLoginClick = osmLinkViewModel::onLoginClick,
                onClose = osmLinkViewModel::onClose,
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

        // The dialogs mix map settings with OSM link preferences, so each change is sent back to
        // the model that owns it.
        MapDialogs(
            uiState = uiState,
            onMapStyleChanged = mapViewModel::onMapStyleChangedConfirm,
            onLayersPanoramaxVisibleChanged = mapViewModel::onLayersPanoramaxVisibleConfirm,
            onDismissDialog = mapViewModel::onDismissDialog,
            osmLinkButtonVisible = osmLinkUiState.linkButtonVisible,
            onOsmLinkButtonVisibleChanged = osmLinkViewModel::onLinkButtonVisibleChanged,
            osmEvChargingTheme = osmLinkUiState.evChargingTheme,
            onOsmEvChargingThemeChanged = osmLinkViewModel::onEvChargingThemeChanged,
            photoAnnotation = osmLinkUiState.photoAnnotation,
            onPhotoAnnotationChanged = osmLinkViewModel::onPhotoAnnotationChanged,
        )
    }
}

/**
 * The when is an expression over the enum, so it must be exhaustive: a new OsmLinkMessage constant
 * fails to compile until it gets a string resource here.
 */
internal fun OsmLinkMessage.getTextResId(): Int = when (this) {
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
 * Annotation messages are shown as a long toast, the others in the snackbar. This depends on the
 * enum name prefix: ANNOTATION_SENT counts, SEND_ERROR does not.
 */
internal val OsmLinkMessage.isAnnotation: Boolean
    get() = name.startsWith("ANNOTATION_")
