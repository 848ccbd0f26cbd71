/*
 * Stacks two RecenterButton instances in a column, one with localisation enabled and one disabled,
 * so both states can be compared side by side.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")

// Preview content of RecenterButton in both localisation states.
object `ComposableSingletons$RecenterButtonKt` {
  internal val `lambda$111413265`:
    @Composable
    () -> Unit =
      {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
          // Both buttons use no-op click handlers and are separated by 16 dp spacing.
          RecenterButton(isLocalisationEnable = true, onClick = {})
          RecenterButton(isLocalisationEnable = false, onClick = {})
        }
      }
}
