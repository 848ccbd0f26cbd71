package com.pelvitia.panoramax.baba.lib.street.view

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage

@Suppress("ktlint")
public object ComposableSingletonsStreetViewComposeKt {
  /**
   * Shared composable lambda that renders StreetViewCompose with fixed arguments; arrow clicks go
   * to empty handlers.
   */
  public val `lambda-941134025`: @Composable () -> Unit =
      {
          StreetViewCompose(
          image = StreetViewImage("", true),
          arrowCenterY = 0.0F,
          showArrowUp = true,
          showArrowDown = true,
          onArrowUpClick = {},
          onArrowDownClick = {},
          )
      }
}
