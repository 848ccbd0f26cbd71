package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Floating button showing only the delete icon; the caller decides what a click does, and the
 * modifier goes on the button itself.
 */
@Composable
fun DeleteFloatingActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  FloatingActionButton(modifier = modifier, onClick = onClick) {
    AppIcon(
      resIcon = IconsRsc.DELETE,
    )
  }
}

@PreviewComponent
@Composable
private fun DeleteFloatingActionButtonPreview() {
  AppTheme {
    DeleteFloatingActionButton(
      onClick = {},
    )
  }
}
