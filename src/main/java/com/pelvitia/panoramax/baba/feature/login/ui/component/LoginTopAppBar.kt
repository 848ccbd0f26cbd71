package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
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
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.BackNavigationIconButton
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Top app bar for the login screen with back navigation and save button.
 *
 * @param onBackClick Called when the back button is clicked
 * @param onSaveClick Called when the save button is clicked
 * @param modifier Modifier to be applied to the app bar
 *
 * TopAppBar is marked experimental in Material3, so this opt-in is required for it to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginTopAppBar(
  onBackClick: () -> Unit,
  onSaveClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Back navigation sits in the leading slot and saving in the trailing actions slot. The save
  // button is filled with the theme background color rather than left transparent.
  TopAppBar(
    title = {
      Text(
        text = stringResource(R.string.login_title),
        style = MaterialTheme.typography.titleLarge
      )
    },
    modifier = modifier,
    navigationIcon = {
      BackNavigationIconButton(
        onClick = onBackClick
      )
    },
    actions = {
      IconButton(
        onClick = onSaveClick,
        colors = IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.background
        ),
        content = {
          // The save action is icon-only, so this string is the only label a screen reader
          // announces for it.
          Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = stringResource(R.string.login_save_token_a11y)
          )
        }
      )
    }
  )
}

@Preview
@Composable
private fun LoginTopAppBarPreview() {
  // AppTheme supplies the typography and color scheme that the bar reads through MaterialTheme.
  // Both callbacks do nothing in the preview.
  AppTheme {
    LoginTopAppBar(
      onBackClick = {},
      onSaveClick = {}
    )
  }
}
