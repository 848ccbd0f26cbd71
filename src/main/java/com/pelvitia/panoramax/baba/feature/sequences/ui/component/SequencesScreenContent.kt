/*
 * Lays out the sequences list screen: a top bar fed by the number of selected sequence ids and the
 * send flag, two stacked floating action buttons, and a pull-to-refresh list of paged sequence
 * cards. Data comes in through uiState and the paging items, and every user action goes back out
 * through the callbacks, so the composable keeps no state of its own. The refresh indicator
 * follows the paging refresh load state, while onRefreshSequences is what starts a reload. Each
 * card's selection is derived from uiState rather than stored in the card.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.CameraFloatingActionButton
import com.pelvitia.panoramax.baba.core.ui.component.pagingList
import com.pelvitia.panoramax.baba.core.ui.extension.isEmpty
import com.pelvitia.panoramax.baba.core.ui.extension.navigationBarsPaddingEnd
import com.pelvitia.panoramax.baba.core.ui.extension.rememberLazyListStatePaging
import com.pelvitia.panoramax.baba.core.ui.mapper.toFabPosition
import com.pelvitia.panoramax.baba.core.ui.provider.LocalHandMode
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel

/**
 * Callbacks are passed unchanged to the top bar, the floating buttons and the cards. The
 * composable itself decides only layout, insets and which of the empty view or the list to show.
 */
@Composable
fun SequencesScreenContent(
    uiState: SequencesUiState,
    sequenceLazyPagingItems: LazyPagingItems<SequenceUiModel>,
    onCameraClick: () -> Unit,
    onSequenceClick: (Boolean, String) -> Unit,
    onSequenceLongClick: (String) -> Unit,
    onUploadFileClick: () -> Unit,
    onSequencesSendClick: () -> Unit,
    onSequencesDeleteClick: () -> Unit,
    onResetSequencesSelectedClick: () -> Unit,
    onRefreshSequences: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The hand mode read from the composition decides whether the floating buttons sit on the left
    // or the right, through toFabPosition.
    val handMode = LocalHandMode.current
    // Only status bar insets are given to the Scaffold, so the floating button column adds its own
    // end padding for the navigation bar through navigationBarsPaddingEnd.
    Scaffold(
        modifier = modifier,
        topBar = {
            SequencesTopAppBar(
                uiState.sequenceIdsSelected.size,
                uiState.canSend,
                onSequencesSendClick,
                onSequencesDeleteClick,
                onResetSequencesSelectedClick,
            )
        },
        floatingActionButton = {
            Column(
                modifier = Modifier.navigationBarsPaddingEnd(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Upload is placed above camera, 16.dp apart, and both are aligned to the start of
                // the column.
                UploadFileFloatingActionButton(onUploadFileClick)
                CameraFloatingActionButton(onCameraClick)
            }
        },
        floatingActionButtonPosition = handMode.toFabPosition(),
        contentWindowInsets = WindowInsets.statusBars,
    ) { innerPadding ->
        PullToRefreshBox(
            modifier = Modifier
                .padding(innerPadding),
            isRefreshing = sequenceLazyPagingItems.loadState.refresh is LoadState.Loading,
            onRefresh = onRefreshSequences,
        ) {
            // An empty result shows SequencesEmpty in place of the list. It stays inside
            // PullToRefreshBox, so the refresh indicator still wraps it.
            if (sequenceLazyPagingItems.isEmpty()) {
                SequencesEmpty(Modifier)
            } else {
                // The 92.dp of bottom padding lets the last card scroll clear of the space where
                // the floating buttons are drawn over the list.
                LazyColumn(
                    modifier = Modifier,
                    state = sequenceLazyPagingItems.rememberLazyListStatePaging(),
                    contentPadding = PaddingValues(start = 6.dp, end = 6.dp, bottom = 92.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // A card is selected only when its id is in uiState.sequenceIdsSelected. For
                    // example, with "a" and "b" selected, card "b" is shown as selected and card
                    // "c" is not.
                    pagingList(
                        sequenceLazyPagingItems,
                        { sequence, _ ->
                            SequenceCard(
                                sequence = sequence,
                                selected = uiState.sequenceIdsSelected.contains(sequence.id),
                                selectionMultipleEnable = uiState.selectionMultipleEnable,
                                onClick = onSequenceClick,
                                onLongClick = onSequenceLongClick,
                                modifier = Modifier,
                            )
                        },
                        loading = SequencesScreenContentComposables.loadingCardItem,
                        loader = SequencesScreenContentComposables.progressItem,
                        // A page that failed to load shows the error; a tap loads it again.
                        error = {
                            TextButton(onClick = sequenceLazyPagingItems::retry, modifier = Modifier.fillMaxWidth()) {
                                // The message comes from the shared core UI string resources, not
                                // from this feature's own strings.
                                Text(stringResource(R.string.default_error))
                            }
                        },
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun SequencesScreenContentPreview() {
    AppTheme {
    }
}
