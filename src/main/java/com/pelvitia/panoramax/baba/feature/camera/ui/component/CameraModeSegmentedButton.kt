/*
 * Wraps the Material3 SegmentedButton in the camera-mode styling: a selected segment fills with
 * the theme's primaryContainer colour and shows only its text label. As an extension on
 * SingleChoiceSegmentedButtonRowScope, it can be called only inside a
 * SingleChoiceSegmentedButtonRow, as the preview does.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * The shape defaults to the plain base segment shape, so callers in a row pass
 * SegmentedButtonDefaults.itemShape to round only the outer ends. The empty icon slot replaces the
 * checkmark a selected segment would otherwise show.
 */
@Composable
fun SingleChoiceSegmentedButtonRowScope.CameraModeSegmentedButton(
    isSelected: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = SegmentedButtonDefaults.baseShape,
) = SegmentedButton(
    selected = isSelected,
    onClick = onClick,
    shape = shape,
    modifier = modifier,
    colors = SegmentedButtonDefaults.colors(
        activeContainerColor = MaterialTheme.colorScheme.primaryContainer,
    ),
    icon = {},
) {
    Text(label)
}

@PreviewLightDark
@Composable
private fun CameraModeSegmentedButtonPreview() {
    AppTheme {
        SingleChoiceSegmentedButtonRow {
            CameraModeSegmentedButton(
                isSelected = true,
                label = "Camera mode",
                onClick = {},
            )
        }
    }
}
