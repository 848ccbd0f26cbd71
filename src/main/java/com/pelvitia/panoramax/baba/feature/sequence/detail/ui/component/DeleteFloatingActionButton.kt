/*
 * Shows a floating action button with an outlined delete icon that passes taps straight to the
 * caller's onClick, plus a light and dark preview.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.R

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun DeleteFloatingActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  FloatingActionButton(modifier = modifier, onClick = onClick) {
    // The icon has a localized content description because the button shows no text, so screen
    // readers need it to announce the delete action.
    Icon(
      Icons.Outlined.Delete,
      contentDescription = stringResource(R.string.sequence_delete_photos_a11y),
    )
  }
}

@PreviewLightDark
@Composable
private fun DeleteFloatingActionButtonPreview() {
  // The preview is wrapped in AppTheme so the button takes the app's colors in both modes.
  AppTheme {
    DeleteFloatingActionButton(
      onClick = {},
    )
  }
}
