/*
 * Draws PhotoSelectedHeader with a fixed published photo and no address. Using kotlin.time.Instant
 * requires the ExperimentalTime opt-in.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

@file:Suppress("ktlint:standard:function-naming")

package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Instant

// Preview content of PhotoSelectedHeader.
object `ComposableSingletons$PhotoSelectedHeaderKt` {
  /**
   * Unlike the other photo samples, isMineRecently is false and address is null, so the header is
   * drawn with both off. The parsed timestamp keeps the result stable between runs.
   */
  internal val `lambda$1871643127`:
    @Composable
    () -> Unit =
      {
        PhotoSelectedHeader(
          photo =
            PhotoUiModel(
              id = "2",
              sequenceId = "1",
              isMineRecently = false,
              null,
              null,
              cameraName = "photo",
              false,
              null,
              takenAt = Instant.parse("2023-07-07T00:00:00Z"),
              null,
              publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
            ),
          address = null,
        )
      }
}
