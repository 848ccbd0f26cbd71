/*
 * Holds one stored composable lambda that draws Arrows with centerY 0, both arrows shown and empty
 * handlers.
 */
package com.pelvitia.panoramax.baba.lib.street.view.component.arrows

import androidx.compose.runtime.Composable

@Suppress("ktlint")
public object ComposableSingletonsArrowsKt {
  public val `lambda-2042487041`: @Composable () -> Unit =
      {
          Arrows(
          centerY = 0.0F,
          showArrowUp = true,
          showArrowDown = true,
          onArrowUpClick = {},
          onArrowDownClick = {},
          )
      }
}
