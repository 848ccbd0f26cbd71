/*
 * Holds one composable lambda that draws PhotoSelected with a hard-coded published photo and empty
 * callbacks, so the component can be rendered on its own. The file-level opt-in is needed because
 * Clock from kotlin.time is experimental.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

@file:Suppress("ktlint:standard:function-naming")

package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.core.ui.model.PhotoPublishStatusUiModel
import com.pelvitia.panoramax.baba.feature.map.ui.model.PhotoUiModel
import kotlin.time.Clock

// Preview content of PhotoSelected.
object `ComposableSingletons$PhotoSelectedKt` {
  /**
   * takenAt reads Clock.System.now(), so the shown time differs on every render. The unnamed nulls
   * and false values bind to PhotoUiModel's parameters by position, so reordering that constructor
   * would silently shift them.
   */
  internal val `lambda$-422642543`:
    @Composable
    () -> Unit =
      {
        PhotoSelected(
          photo =
            PhotoUiModel(
              id = "1",
              sequenceId = "1",
              isMineRecently = true,
              null,
              null,
              cameraName = "",
              false,
              null,
              takenAt = Clock.System.now(),
              null,
              publishStatus = PhotoPublishStatusUiModel.PUBLISHED,
            ),
          null,
          onClickOpenSequence = { _, _, _ -> },
          onClickSeeSequence = { _, _ -> },
          onClickOpenDetail = {},
        )
      }
}
