/*
 * Provides two composable lambdas. One draws the open-sequence label inside a row, and the other
 * renders PhotoSelectedFooter with a no-op click handler.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pelvitia.panoramax.baba.core.ui.R

@Suppress("ktlint:standard:function-naming")

// Button label and preview content of PhotoSelectedFooter.
object `ComposableSingletons$PhotoSelectedFooterKt` {
  /**
   * The RowScope receiver lets this lambda be passed wherever row-shaped content is expected, such
   * as a button body. The label is looked up in the shared core UI resources at composition time.
   */
  internal val `lambda$-1275664093`:
    @Composable
    RowScope.() -> Unit =
      @Composable {
        Text(
          text = stringResource(id = R.string.map_bottom_sheet_open_sequence),
        )
      }

  internal val `lambda$573472347`:
    @Composable
    () -> Unit =
      @Composable {
        // The empty handler means a click does nothing here.
        PhotoSelectedFooter(onClickOpenSequence = {})
      }
}
