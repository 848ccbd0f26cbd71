/*
 * Provides one fixed composable that renders FullScreenPhotoOverlay with sample positional
 * arguments: three true flags, the LIBERTY map style, an empty paged list, the numbers 10 and 0,
 * and callbacks that do nothing.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems

import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.MapStyleUiModel

import kotlinx.coroutines.flow.flowOf

internal object `ComposableSingletons$FullScreenPhotoOverlayKt` {
  /**
   * The paged items come from a flow that emits a single empty PagingData and is collected during
   * composition, so the overlay receives no photos.
   */
  internal val `lambda$1396140339`: @Composable () -> Unit =
      {
            FullScreenPhotoOverlay(
                true,
                true,
                true,
                MapStyleUiModel.LIBERTY,
                flowOf(PagingData.empty()).collectAsLazyPagingItems(),
                10,
                0,
                {},
                { _, _, _ -> },
                { _, _ -> },
                {},
                {},
                {},
            )
          }
}
