package com.pelvitia.panoramax.baba.lib.street.view

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.lib.street.view.model.StreetViewImage

@Suppress("ktlint")
public object ComposableSingletonsStreetViewComposeKt {
  /**
   * Shared composable lambda that renders StreetViewCompose with fixed arguments; back and error
   * events go to empty handlers.
   */
  public val `lambda-941134025`: @Composable () -> Unit =
      {
          StreetViewCompose(
          image = StreetViewImage("", true),
          initialFov = 35.0F,
          isTouchInputEnabled = true,
          showBackButton = true,
          onBackClick = {},
          onError = {},
          )
      }
}
