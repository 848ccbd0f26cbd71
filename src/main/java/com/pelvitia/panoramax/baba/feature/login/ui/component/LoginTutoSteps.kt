package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Tutorial steps shown on the login screen.
 *
 * @param onOpenPanoramaxAccountClick Called when the user clicks the link to open Panoramax account
 * @param modifier Modifier to be applied to the tutorial steps column
 */
@Composable
fun LoginTutoSteps(
  onOpenPanoramaxAccountClick: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The spacing is 8.dp scaled by 1.5, giving 12.dp between steps.
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(8.dp * 1.5f),
    horizontalAlignment = Alignment.Start
  ) {
    // Only the first step has a link, which opens the Panoramax account. The auto-mirrored arrow
    // flips direction in right-to-left layouts.
    TutoStep(
      step = 1,
      text = stringResource(R.string.login_step_1_description),
      onClick = onOpenPanoramaxAccountClick,
      icon = Icons.AutoMirrored.Outlined.ArrowRight
    )
    // Steps 2 and 3 show text only, with no link.
    TutoStep(
      step = 2,
      text = stringResource(R.string.login_step_2_description)
    )
    TutoStep(
      step = 3,
      text = stringResource(R.string.login_step_3_description)
    )
  }
}

@Preview
@Composable
private fun LoginTutoStepsPreview() {
  // The link callback does nothing in the preview.
  AppTheme {
    LoginTutoSteps(
      onOpenPanoramaxAccountClick = {}
    )
  }
}
