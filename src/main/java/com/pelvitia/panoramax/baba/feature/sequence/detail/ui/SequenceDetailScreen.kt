/*
 * Renders the sequence detail screen by switching on the view model's UI state between a loading,
 * loaded or error layout. Most user actions go straight back to the view model as method
 * references. Upload and send first ask for a permission, and that permission's result callback
 * then opens the photo picker or starts the send. Navigation and toast events come from the view
 * model's event flow, collected in a coroutine tied to the view model instance. The paged photo
 * list is collected once here and passed to the loaded layout.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.rememberPhotoPickerLauncher
import com.pelvitia.panoramax.baba.core.ui.permission.rememberMediaLocationPermission
import com.pelvitia.panoramax.baba.core.ui.permission.rememberNotificationPermission
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component.SequenceDetailScreenError
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component.SequenceDetailScreenLoaded
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component.SequenceDetailScreenLoading
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SequenceDetailScreen(
    goLogin: () -> Unit,
    goBack: () -> Unit,
    modifier: Modifier = Modifier,
    goMapToLinkPhoto: () -> Unit = {},
    sequenceDetailViewModel: SequenceDetailViewModel = koinViewModel(),
) {
    // Lifecycle-aware collection stops reading the state flow while the screen is below the
    // started state. The state object is kept so that the delegated property on the next line can
    // read it.
    val uiStateState = sequenceDetailViewModel.uiState.collectAsStateWithLifecycle()
    val uiState by uiStateState

    val context = LocalContext.current

    // Collected at the top level, outside the state switch, so the same paging items are
    // remembered whichever branch is showing.
    val photosLazyPagingItems = sequenceDetailViewModel.photosPagingData.collectAsLazyPagingItems()

    // Keyed on the view model so that the callback keeps the same identity across recompositions.
    // The Boolean permission result is ignored, so sending proceeds whether the permission was
    // granted or denied.
    val onSendPermissionGranted = remember(sequenceDetailViewModel) {
        { _: Boolean -> sequenceDetailViewModel.onSendSequenceClick() }
    }

    // The send button triggers only this permission request. The request's result, not the click
    // itself, is what calls onSendSequenceClick.
    val sendSequencePermissionState = rememberNotificationPermission(onPermissionResult = onSendPermissionGranted)

    val photoPickerLauncher = rememberPhotoPickerLauncher(
        onResult = sequenceDetailViewModel::onPhotoPicked,
    )
    // The picker opens once a result comes back for this permission, whatever that result is,
    // because the callback takes no notice of it.
    val mediaLocationPermissionState = rememberMediaLocationPermission(
        onPermissionResult = { photoPickerLauncher() },
    )

    // Keyed on the view model, so collection restarts only when a different view model instance is
    // supplied. collectLatest cancels the handling of an earlier event when a newer one arrives.
    LaunchedEffect(sequenceDetailViewModel) {
        sequenceDetailViewModel.event.collectLatest { value ->
            when (value) {
                SequenceDetailEvent.AuthenticationRequired -> {
                    goLogin()
                }

                SequenceDetailEvent.GoBack -> {
                    goBack()
                }

                SequenceDetailEvent.GoMapToLinkPhoto -> {
                    goMapToLinkPhoto()
                }

                SequenceDetailEvent.LocalPhotoNotLinkable -> {
                    // Uses the context captured from composition, so the message is resolved from
                    // resources at the moment the event is handled.
                    Toast.makeText(context, context.getString(R.string.sequence_detail_link_osm_local), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Binding the state to a local value lets the branches smart-cast it, which the delegated
        // uiState property alone does not allow, so each layout gets its concrete subtype.
        when (val stateValue = uiState) {
            is SequenceDetailUiState.Loading -> {
                SequenceDetailScreenLoading(
                    onBackClick = sequenceDetailViewModel::onBackClick,
                )
            }

            is SequenceDetailUiState.Loaded -> {
                // Upload and send clicks are routed to the permission states rather than the view
                // model. Every other callback maps directly onto a view model method.
                SequenceDetailScreenLoaded(
                    uiState = stateValue,
                    photoLazyPagingItems = photosLazyPagingItems,
                    onPhotoClick = sequenceDetailViewModel::onPhotoClick,
                    onPhotoLongClick = sequenceDetailViewModel::onPhotoLongClick,
                    onUploadFileClick = mediaLocationPermissionState::launchPermissionRequest,
                    onDeletePhotosClick = sequenceDetailViewModel::onDeletePhotosClick,
                    onSequenceDeleteClick = sequenceDetailViewModel::onSequenceDeleteClick,
                    onBackClick = sequenceDetailViewModel::onBackClick,
                    onSequenceSendClick = sendSequencePermissionState::launchPermissionRequest,
                    onResetPhotosSelectedClick = sequenceDetailViewModel::onResetPhotosSelectedClick,
                    onConfirmDeletePhotosClick = sequenceDetailViewModel::onConfirmDeletePhotos,
                    onConfirmDeleteSequenceClick = sequenceDetailViewModel::onConfirmDeleteSequence,
                    onConfirmSendSequenceClick = sequenceDetailViewModel::onConfirmSendSequence,
                    onConfirmUpdatePhotoLocationClick = sequenceDetailViewModel::onUpdatePhotoLocation,
                    onMapStyleChanged = sequenceDetailViewModel::onMapStyleChangedConfirm,
                    onDirectionChanged = sequenceDetailViewModel::onDirectionChanged,
                    onDismissDialog = sequenceDetailViewModel::onDismissDialog,
                    onCloseFullScreenOverlay = sequenceDetailViewModel::onCloseFullScreenOverlay,
                    onDirectionClick = sequenceDetailViewModel::onDirectionClick,
                    onLocationSelected = sequenceDetailViewModel::onLocationSelected,
                    onPhotoDeleteClick = sequenceDetailViewModel::onPhotoDeleteClick,
                    onPhotoMissingLocationClick = sequenceDetailViewModel::onPhotoMissingLocationClick,
                    onMapStyleChangedClick = sequenceDetailViewModel::onMapStyleChangedClick,
                    onEditNameClick = sequenceDetailViewModel::onEditNameClick,
                    onEditNameConfirmed = sequenceDetailViewModel::onEditNameConfirmed,
                    onLinkPhotoToOsmClick = sequenceDetailViewModel::onLinkPhotoToOsmClick,
                )
            }

            is SequenceDetailUiState.Error -> {
                // The error layout receives the error state itself, and its back action is the
                // same onBackClick used by the other two layouts.
                SequenceDetailScreenError(
                    screenState = stateValue,
                    onBackClick = sequenceDetailViewModel::onBackClick,
                )
            }
        }
    }
}
