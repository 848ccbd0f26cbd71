/*
 * Holds composable lambdas as fixed values for the sequences screen: three list-item placeholders
 * and one full screen content call. Each item lambda runs in a LazyItemScope, so it can only be
 * emitted from inside a lazy list. The screen content lambda builds its own state and an empty
 * paging flow, so it renders without any caller-provided data or view model.
 */
package com.pelvitia.panoramax.baba.feature.sequences.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.pelvitia.panoramax.baba.core.ui.component.loading.CardLoading
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDialogState
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesUiState
import com.pelvitia.panoramax.baba.feature.sequences.ui.model.SequenceUiModel
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.flowOf

object SequencesScreenContentComposables {
    /**
     * The bottom padding comes after the height, so the total slot stays 110dp and the card itself
     * gets 104dp, leaving a 6dp gap below each placeholder.
     */
    internal val loadingCardItem: @Composable LazyItemScope.() -> Unit = {
        CardLoading(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(bottom = 6.dp),
        )
    }

    /**
     * Only the width is fixed, at 64dp; the Box has no size modifier, so it wraps the indicator
     * rather than filling the item.
     */
    internal val progressItem: @Composable LazyItemScope.() -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.width(64.dp))
        }
    }

    /**
     * Uses the same 110dp height and 6dp bottom gap as loadingCardItem, so a placeholder for
     * appended pages matches the initial loading cards in size.
     */
    internal val appendLoadingItem: @Composable LazyItemScope.() -> Unit = {
        CardLoading(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(bottom = 6.dp),
        )
    }

    /**
     * Empty PagingData means no sequence rows exist, and every callback is a no-op, so nothing
     * reacts to input.
     */
    internal val screenContent: @Composable () -> Unit = {
        val state = SequencesUiState(
            canSend = true,
            selectionMultipleEnable = false,
            sequenceIdsSelected = persistentSetOf(),
            dialogState = SequencesDialogState.Closed,
        )
        SequencesScreenContent(
            uiState = state,
            sequenceLazyPagingItems = flowOf(PagingData.empty<SequenceUiModel>()).collectAsLazyPagingItems(),
            onCameraClick = {},
            onSequenceClick = { _, _ -> },
            onSequenceLongClick = {},
            onUploadFileClick = {},
            onSequencesSendClick = {},
            onSequencesDeleteClick = {},
            onResetSequencesSelectedClick = {},
            onRefreshSequences = {},
        )
    }
}
