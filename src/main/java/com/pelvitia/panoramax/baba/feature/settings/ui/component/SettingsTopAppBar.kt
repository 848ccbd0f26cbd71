/*
 * Draws the settings screen's Material 3 top bar. The title shows the given user name, or the
 * guest label string when the name is null. A single support-agent icon button in the actions slot
 * passes taps to the caller's callback. A preview shows it inside the app theme in both light and
 * dark mode.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.SupportAgent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * TopAppBar is marked experimental in Material 3, so calling it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopAppBar(
  userName: String?,
  onContactHelpClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier goes on the bar itself, so it sizes or pads the whole bar.
  TopAppBar(
    title = { Text(userName ?: stringResource(R.string.guest_label)) },
    modifier = modifier,
    actions = {
      IconButton(
        onClick = onContactHelpClick,
        colors =
          IconButtonDefaults.iconButtonColors(containerColor = MaterialTheme.colorScheme.background),
      ) {
        // The content description gives screen readers a label, since the icon has no visible
        // text.
        Icon(
          imageVector = Icons.Outlined.SupportAgent,
          contentDescription = stringResource(R.string.settings_contact_help_a11y),
        )
      }
    },
  )
}

/**
 * PreviewLightDark renders this preview twice, once in light mode and once in dark mode.
 */
@PreviewLightDark
@Composable
private fun SettingsTopAppBarPreview() {
  AppTheme {
    SettingsTopAppBar(userName = "John Doe", onContactHelpClick = { })
  }
}
