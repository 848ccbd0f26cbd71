/*
 * Builds the top bar of a bottom sheet, with a small pill-shaped drag handle centred across the
 * full width and a close button at the right edge. Both sit in one Box, so they overlap, and the
 * taller button decides the bar's height. The close button's footprint is 8dp of top padding plus
 * its 32dp size, which makes the bar 40dp tall.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.CloseBottomSheetButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun PhotoSelectedBottomSheetHandle(
  onCloseClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Box(modifier = modifier.fillMaxWidth()) {
    // The 8dp vertical padding sits outside the surface, so a 56 by 5 dp pill is drawn inside a
    // 21dp-tall slot that is centred in the bar.
    Surface(
      shape = ShapeDefaults.ExtraLarge,
      color =
        MaterialTheme.colorScheme
          .onSurfaceVariant,
      modifier =
        Modifier.align(
          Alignment.Center
        ).padding(
          vertical = 8.dp
        ),
    ) {
      // Empty box giving the handle its size
      Box(
        modifier =
          Modifier.size(
            width = 56.dp,
            height = 5.dp,
          )
      )
    }
    // The modifiers apply in order: 12dp side padding, then 8dp top padding, then a 32dp size for
    // the button itself, giving a 56 by 40 dp footprint.
    CloseBottomSheetButton(
      onClick = onCloseClick,
      modifier =
        Modifier.align(
          Alignment.CenterEnd
        )
          .padding(
            horizontal =
              12.dp
          )
          .padding(top = 8.dp)
          .size(32.dp),
    )
  }
}

@SmallPreviews
@Composable
private fun PhotoSelectedBottomSheetHandlePreview() {
  // The AppTheme wrapper lets the MaterialTheme colour and shape lookups resolve in the preview.
  AppTheme {
    PhotoSelectedBottomSheetHandle(
      onCloseClick = {}
    )
  }
}
