/*
 * Holds reusable composable lambdas for the sequence detail screen. One lambda builds a loaded
 * screen state from a fixed sequence and an empty paging list, then renders
 * SequenceDetailScreenContent with it. The other three take LazyGridItemScope as receiver, so they
 * can be passed directly as grid item content, and each draws a loading placeholder. The
 * properties share no mutable state, and each lambda is created once when the object initializes.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.pelvitia.panoramax.baba.core.ui.component.loading.BoxLoading
import com.pelvitia.panoramax.baba.core.ui.model.SequencePublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.SequenceDetailUiState
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SendAvailabilityUiModel
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.SequenceDetailUiModel

import kotlinx.coroutines.flow.flowOf
import kotlin.time.Clock

internal object ComposableSingletonsSequenceDetailScreenContent {

    /**
     * Renders the screen in a loaded state with an empty photo list and no-op callbacks, so the
     * layout can be shown without data.
     */
    val lambda572325453: @Composable () -> Unit = @Composable {
        // The sequence model is built with positional arguments. Clock.System.now() is read on
        // every run of this lambda, so each recomposition gets a new timestamp.
        val loaded = SequenceDetailUiState.Loaded.init(
            sequence = SequenceDetailUiModel(
                "1",
                "zd",
                Clock.System.now(),
                SequencePublishStatusUiModel.Published,
                1,
                true,
                null,
                SendAvailabilityUiModel.OK,
            ),
            mapStyle = MapStyleUiModel.LIBERTY,
        )
        // flowOf emits one empty PagingData, so the collected LazyPagingItems has an item count of
        // zero.
        val items = flowOf(PagingData.empty<PhotoDetailUiModel>()).collectAsLazyPagingItems()
        // Each callback is wrapped in remember, so the same lambda instance is kept across
        // recompositions instead of a new one being passed each time.
        SequenceDetailScreenContent(
            uiState = loaded,
            photoLazyPagingItems = items,
            onPhotoClick = remember { { _, _ -> } },
            onPhotoLongClick = remember { { _ -> } },
            onUploadFileClick = remember { {} },
            onDeletePhotosClick = remember { {} },
            onSequenceDeleteClick = remember { {} },
            onBackClick = remember { {} },
            onSequenceSendClick = remember { {} },
            onResetPhotosSelectedClick = remember { {} },
            onEditNameClick = remember { {} },
        )
    }

    val lambda1133878481: @Composable LazyGridItemScope.() -> Unit =
        @Composable {
            // An aspect ratio of 1f makes the placeholder square: a 120dp-wide grid cell gets a
            // box 120dp tall.
            BoxLoading(modifier = Modifier.aspectRatio(ratio = 1f))
        }

    val lambda1174833842: @Composable LazyGridItemScope.() -> Unit =
        @Composable {
            // The Box centers the spinner inside the cell.
            Box(contentAlignment = Alignment.Center) {
                // Only the width is fixed, at 64dp.
                CircularProgressIndicator(modifier = Modifier.width(width = 64.dp))
            }
        }

    val lambda1215789203: @Composable LazyGridItemScope.() -> Unit =
        @Composable {
            // This draws the same square placeholder as lambda1133878481.
            BoxLoading(modifier = Modifier.aspectRatio(ratio = 1f))
        }
}
