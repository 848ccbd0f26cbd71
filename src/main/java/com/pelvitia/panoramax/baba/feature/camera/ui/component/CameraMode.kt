/*
 * Renders a two-segment, single-choice row that switches between photo and sequence capture modes.
 * The caller owns the current mode and receives each clicked mode through onCameraModeClick. The
 * composable holds no state, so the highlighted segment changes only when the caller passes a new
 * cameraMode.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode

@Composable
fun CameraMode(
    cameraMode: CameraMode,
    onCameraModeClick: (CameraMode) -> Unit,
    modifier: Modifier = Modifier,
) = SingleChoiceSegmentedButtonRow(
    modifier = modifier,
) {
    CameraModeSegmentedButton(
        isSelected = cameraMode == CameraMode.Photo,
        label = stringResource(R.string.camera_mode_value_photo),
        onClick = { onCameraModeClick(CameraMode.Photo) },
        shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
    )
    // Matched with is rather than equality, so any Sequence instance selects this segment whatever
    // its flag, while a click always reports Sequence(false).
    CameraModeSegmentedButton(
        isSelected = cameraMode is CameraMode.Sequence,
        label = stringResource(R.string.camera_mode_value_sequence),
        onClick = { onCameraModeClick(CameraMode.Sequence(false)) },
        shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
    )
}

@PreviewLightDark
@Composable
private fun CameraModePreview() {
    AppTheme {
        CameraMode(
            cameraMode = CameraMode.Photo,
            onCameraModeClick = {},
        )
    }
}
