/*
 * Builds the loaded sequence detail screen by stacking three layers in one Box: the main content,
 * the dialogs and a full-screen photo overlay. All three read the same Loaded state, and the
 * content and the overlay share one set of paging items. The function only forwards callbacks and
 * decides nothing itself, so changes to the screen happen where those callbacks are handled. A
 * back handler at the end resets multiple selection while it is enabled.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.paging.compose.LazyPagingItems
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.domain.model.LatLng
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.FullScreenOverlayState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel

/**
 * The caller supplies every callback, and each one is passed straight to exactly one child. Only
 * onLinkPhotoToOsmClick is optional; when it is null, that null is passed to the overlay as
 * onLinkToOsmClick.
 */
@Composable
internal fun SequenceDetailScreenLoaded(
    uiState: SequenceDetailUiState.Loaded,
    photoLazyPagingItems: LazyPagingItems<PhotoDetailUiModel>,
    onPhotoClick: (String, Int) -> Unit,
    onPhotoLongClick: (String) -> Unit,
    onUploadFileClick: () -> Unit,
    onDeletePhotosClick: () -> Unit,
    onSequenceDeleteClick: () -> Unit,
    onBackClick: () -> Unit,
    onSequenceSendClick: () -> Unit,
    onResetPhotosSelectedClick: () -> Unit,
    onConfirmDeletePhotosClick: () -> Unit,
    onConfirmDeleteSequenceClick: () -> Unit,
    onConfirmSendSequenceClick: () -> Unit,
    onConfirmUpdatePhotoLocationClick: (String, LatLng) -> Unit,
    onMapStyleChanged: (MapStyleUiModel) -> Unit,
    onDirectionChanged: (String, Float) -> Unit,
    onDismissDialog: () -> Unit,
    onCloseFullScreenOverlay: () -> Unit,
    onDirectionClick: (String, Float, LatLng?) -> Unit,
    onLocationSelected: (String, LatLng) -> Unit,
    onPhotoDeleteClick: (String) -> Unit,
    onPhotoMissingLocationClick: () -> Unit,
    onMapStyleChangedClick: () -> Unit,
    onEditNameClick: () -> Unit,
    onEditNameConfirmed: (String) -> Unit,
    modifier: Modifier = Modifier,
    onLinkPhotoToOsmClick: ((String, osmId: Boolean) -> Unit)? = null,
) {
    // A Box draws its children in the order they are composed, so later children sit above earlier
    // ones. The modifier from the caller applies only to this Box and not to its children.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Bottom layer: the list and its actions. It reads the same paging items as the overlay,
        // so both show the same loaded pages.
        SequenceDetailScreenContent(
            uiState = uiState,
            photoLazyPagingItems = photoLazyPagingItems,
            onPhotoClick = onPhotoClick,
            onPhotoLongClick = onPhotoLongClick,
            onUploadFileClick = onUploadFileClick,
            onDeletePhotosClick = onDeletePhotosClick,
            onSequenceDeleteClick = onSequenceDeleteClick,
            onSequenceSendClick = onSequenceSendClick,
            onBackClick = onBackClick,
            onResetPhotosSelectedClick = onResetPhotosSelectedClick,
            onEditNameClick = onEditNameClick,
        )
        // Composed after the content so that any dialog it shows draws over the list. Which dialog
        // appears, if any, is decided inside from uiState.
        SequenceDetailDialogs(
            uiState = uiState,
            onConfirmDeletePhotosClick = onConfirmDeletePhotosClick,
            onConfirmDeleteSequenceClick = onConfirmDeleteSequenceClick,
            onConfirmSendSequenceClick = onConfirmSendSequenceClick,
            onConfirmUpdatePhotoLocationClick = onConfirmUpdatePhotoLocationClick,
            onMapStyleChanged = onMapStyleChanged,
            onDirectionChanged = onDirectionChanged,
            onEditNameConfirmed = onEditNameConfirmed,
            onDismissDialog = onDismissDialog,
        )
        // Keyed on the overlay state, so the cast runs again only when that state changes. Any
        // other overlay state gives null. For example, Photos with index 5 gives an initial page
        // of 5.
        val photosOverlay = remember(uiState.fullScreenOverlayState) {
            uiState.fullScreenOverlayState as? FullScreenOverlayState.Photos
        }
        // Always composed and shown or hidden through isVisible. As the last child it covers the
        // content and the dialogs. Changing the direction and deleting photos are both refused
        // only when send availability is UNSUPPORTED. With no Photos overlay the start page falls
        // back to 0.
        FullScreenPhotoOverlay(
            isVisible = uiState.fullScreenOverlayState is FullScreenOverlayState.Photos,
            canChangeOrientation = uiState.sequence.sendAvailability != SendAvailabilityUiModel.UNSUPPORTED,
            canDelete = uiState.sequence.sendAvailability != SendAvailabilityUiModel.UNSUPPORTED,
            mapStyle = uiState.mapStyle,
            photos = photoLazyPagingItems,
            totalPhotos = uiState.sequence.totalPhotos,
            initialPage = photosOverlay?.index ?: 0,
            onClose = onCloseFullScreenOverlay,
            onDirectionClick = onDirectionClick,
            onLocationSelected = onLocationSelected,
            onPhotoDeleteClick = onPhotoDeleteClick,
            onPhotoMissingLocationClick = onPhotoMissingLocationClick,
            onMapStyleChangedClick = onMapStyleChangedClick,
            onLinkToOsmClick = onLinkPhotoToOsmClick,
            modifier = Modifier.fillMaxSize(),
        )
    }
    // Placed outside the Box and enabled only while multiple selection is on. In that case, back
    // clears the selection through onResetPhotosSelectedClick instead of being handled elsewhere.
    // When multiple selection is off, this handler does not take the back press.
    BackHandler(enabled = uiState.selectionMultipleEnable, onBack = onResetPhotosSelectedClick)
}

/**
 * PreviewLightDark renders this in both light and dark themes. It shows only the content preview
 * inside AppTheme, so the dialogs and the overlay do not appear.
 */
@PreviewLightDark
@Composable
private fun SequenceDetailScreenLoadedPreview() {
    AppTheme {
        SequenceDetailScreenContentPreview()
    }
}
