/*
 * Lays out the loaded sequence detail screen as a scaffold whose top bar and paged photo grid
 * share one grid state, with a header row above square photo thumbnails. The UI state decides
 * which thumbnails are marked selected, whether sending and renaming are offered, whether long
 * clicks are allowed and whether the delete button shows. Every user action goes straight back out
 * through the callbacks. Paging items reach the grid through pagingList, together with three
 * progress-indicator slots and a key for each photo id.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.pelvitia.panoramax.baba.core.ui.component.pagingList
import com.pelvitia.panoramax.baba.core.ui.extension.rememberLazyGridStatePaging
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.mapper.toFabPosition
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel

@Composable
fun SequenceDetailScreenContent(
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
    onEditNameClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val localConfiguration = LocalConfiguration.current
    // One grid state is created here and handed to both the top bar and the grid, so the top bar
    // sees the same scroll position that the grid drives.
    val gridState = photoLazyPagingItems.rememberLazyGridStatePaging()
    val handMode = LocalHandMode.current
    // The floating button's side follows the hand mode from the composition local, so the delete
    // button moves with that setting.
    val fabPosition = handMode.toFabPosition()
    // Sending counts as possible for any send availability except UNSUPPORTED, and the header's
    // rename permission uses the same test, so both are offered or withheld together.
    Scaffold(
        modifier = modifier,
        topBar = {
            SequenceDetailTopAppBar(
                countPhotosSelected = uiState.photoIdsSelected.size,
                canSend = uiState.sequence.sendAvailability != SendAvailabilityUiModel.UNSUPPORTED,
                onBackClick = onBackClick,
                lazyGridState = gridState,
                onUploadFileClick = onUploadFileClick,
                onSequenceDeleteClick = onSequenceDeleteClick,
                onSequenceSendClick = onSequenceSendClick,
                onResetPhotosSelectedClick = onResetPhotosSelectedClick,
            )
        },
        floatingActionButton = {
            if (uiState.selectionMultipleEnable) {
                // The delete button exists only while multiple selection is on; otherwise the
                // floating button slot stays empty.
                DeleteFloatingActionButton(
                    onDeletePhotosClick,
                    Modifier.navigationBarsPaddingEnd(),
                )
            }
        },
        floatingActionButtonPosition = fabPosition,
    ) {
        // The scaffold's padding is passed to the grid as content padding rather than as a
        // modifier, so the photos can scroll into the padded area under the bars.
        val topPadding = it.calculateTopPadding()
        // For example, a bottom inset of 48dp gives 144dp of bottom padding while selecting and
        // 64dp otherwise.
        val bottomPadding = it.calculateBottomPadding()
        // Leaves room for the delete button while multiple selection is enabled
        val contentPadding = PaddingValues(
            start = 4.dp,
            top = topPadding,
            end = 4.dp,
            bottom = bottomPadding + if (uiState.selectionMultipleEnable) 96.dp else 16.dp,
        )
        LazyVerticalGrid(
            columns = if (localConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait always shows exactly three columns, whatever the screen width.
                GridCells.Fixed(3)
            } else {
                // Landscape fits as many columns of at least 128dp as the width allows; for
                // example, 792dp of usable width with 4dp spacing gives (792 + 4) / (128 + 4),
                // rounded down to 6 columns.
                GridCells.Adaptive(128.dp)
            },
            modifier = Modifier,
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The header spans every column of its line, so in any orientation it fills a whole
            // row above the photos.
            item(span = { GridItemSpan(maxLineSpan) }) {
                // Renaming is allowed under the same send-availability test as the top bar's send
                // action.
                Header(
                    sequenceDetailUiModel = uiState.sequence,
                    canEditName = uiState.sequence.sendAvailability != SendAvailabilityUiModel.UNSUPPORTED,
                    onEditNameClick = onEditNameClick,
                )
            }
            // Each photo is drawn as a square thumbnail, marked selected when its id is in
            // photoIdsSelected, and long click is enabled only while the sequence is NotSubmitted
            // or in a Failure state. A click reports the photo id together with its position in
            // the paged list.
            pagingList(
                photoLazyPagingItems,
                { photo, index ->
                    ThumbnailPhoto(
                        photo = photo,
                        selected = photo.id in uiState.photoIdsSelected,
                        selectionMultipleEnable = uiState.selectionMultipleEnable,
                        onClick = { onPhotoClick(photo.id, index) },
                        longClickEnabled = uiState.sequence.publishStatus == SequencePublishStatusUiModel.NotSubmitted ||
                            uiState.sequence.publishStatus is SequencePublishStatusUiModel.Failure,
                        onLongClick = { onPhotoLongClick(photo.id) },
                        modifier = Modifier.aspectRatio(1f),
                    )
                },
                {
                    // This indicator takes a single cell, the same width as one thumbnail.
                    item {
                        CircularProgressIndicator()
                    }
                },
                {
                    // This indicator spans every column of its line and is centred in a full-width
                    // box, unlike the single-cell indicators.
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.Center,
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                },
                {
                    // After these slots, items are keyed by photo id, so thumbnails keep their
                    // identity as pages load. Compose lazy layouts require these keys to be
                    // unique.
                    item {
                        CircularProgressIndicator()
                    }
                },
                photoLazyPagingItems.itemKey { photo -> photo.id },
            )
        }
    }
}

@Preview
@Composable
internal fun SequenceDetailScreenContentPreview() {
    // Previews run outside the app's activity, so the app theme is applied explicitly here.
    AppTheme {
        SequenceDetailScreenContentPreviewContent()
    }
}

/**
 * A loaded sequence with no photos and no-op callbacks.
 */
@Composable
private fun SequenceDetailScreenContentPreviewContent() =
    ComposableSingletonsSequenceDetailScreenContent.lambda572325453()
