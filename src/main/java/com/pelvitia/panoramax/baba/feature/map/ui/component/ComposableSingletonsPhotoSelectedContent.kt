/*
 * Draws PhotoSelectedContent with a fixed sample photo. The file opts in to ExperimentalTime
 * because it uses kotlin.time.Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

@file:Suppress("ktlint:standard:function-naming")

package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Instant

// Preview content of PhotoSelectedContent.
object `ComposableSingletons$PhotoSelectedContentKt` {
  /**
   * Instant.parse on a constant ISO-8601 string gives the same output on every run, unlike a clock
   * reading, and it throws if the string is malformed. The positional nulls and false depend on
   * PhotoUiModel's parameter order.
   */
  internal val `lambda$1157858705`:
    @Composable
    () -> Unit =
      {
        PhotoSelectedContent(
          photo =
            PhotoUiModel(
              id = "2",
              sequenceId = "1",
              isMineRecently = true,
              null,
              null,
              cameraName = "photo",
              false,
              null,
              takenAt = Instant.parse("2023-07-07T00:00:00Z"),
              null,
              publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
            ),
        )
      }
}
