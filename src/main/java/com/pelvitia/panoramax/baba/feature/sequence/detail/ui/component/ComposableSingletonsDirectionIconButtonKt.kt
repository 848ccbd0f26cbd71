/*
 * Holds two fixed composable lambdas for the direction button: one draws the outlined
 * compass-calibration icon with a localized accessibility label, and the other renders
 * DirectionIconButton with an empty click handler.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CompassCalibration
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pelvitia.panoramax.baba.core.ui.R

internal object `ComposableSingletons$DirectionIconButtonKt` {
  internal val `lambda$-350668145`: @Composable () -> Unit =
      {
            Icon(
                imageVector = Icons.Outlined.CompassCalibration,
                contentDescription =
                    stringResource(R.string.sequence_detail_photo_direction_button_a11y),
            )
          }

  /**
   * The click handler does nothing, so tapping this button has no effect.
   */
  internal val `lambda$-1592239659`: @Composable () -> Unit =
      {
            DirectionIconButton(onClick = {})
          }
}
