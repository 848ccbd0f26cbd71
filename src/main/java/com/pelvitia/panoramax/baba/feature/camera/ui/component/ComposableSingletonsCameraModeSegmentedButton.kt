/*
 * Holds fixed composables for three camera-mode segmented buttons, a single-choice row that takes
 * them as content, and an empty one.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable

/**
 * Needs the row scope receiver, so only a segmented button row can host it; Photo is the one
 * selected button and clicks do nothing.
 */
internal val `lambda$1579623741`: @Composable SingleChoiceSegmentedButtonRowScope.() -> Unit = {
  (CameraModeSegmentedButton(
     isSelected = true,
     label = "Photo",
     onClick = {
     },
  ))
  (CameraModeSegmentedButton(
     isSelected = false,
     label = "Sequence",
     onClick = {
     },
  ))
  (CameraModeSegmentedButton(
     isSelected = false,
     label = "Autre",
     onClick = {
     },
  ))
}

internal val `lambda$-412473816`: @Composable () -> Unit = {
  SingleChoiceSegmentedButtonRow(content = `lambda$1579623741`)
}

/**
 * Draws nothing when invoked.
 */
internal val `lambda$-264771113`: @Composable () -> Unit = {
}
