/*
 * Draws a single camera extension mode as an icon button with a transparent background. The tint
 * comes from the selected flag, and the same tint applies whether the button is enabled or
 * disabled. A click passes the button's own mode to the callback, so one handler can serve a whole
 * set of these icons.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun CameraExtensionIcon(
    cameraExtensionModeValue: CameraExtensionModeValue,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onCameraExtensionClick: (CameraExtensionModeValue) -> Unit,
) {
    // The click sends back the mode this icon shows, so the caller does not need a separate lambda
    // for each mode.
    IconButton(
        onClick = { onCameraExtensionClick(cameraExtensionModeValue) },
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = if (selected) {
                MaterialTheme.colorScheme.onPrimaryContainer
            } else {
                MaterialTheme.colorScheme.secondary
            },
            disabledContainerColor = Color.Transparent,
            disabledContentColor = if (selected) {
                MaterialTheme.colorScheme.onPrimaryContainer
            } else {
                MaterialTheme.colorScheme.secondary
            }
        ),
        modifier = modifier
    ) {
        Icon(
            imageVector = cameraExtensionModeValue.imageVector,
            contentDescription = stringResource(id = cameraExtensionModeValue.descriptionResId),
            modifier = Modifier
        )
    }
}

@PreviewLightDark
@Composable
private fun CameraExtensionIconPreview() {
    // Uses the default selected and enabled values of true and a click handler that does nothing.
    AppTheme {
        CameraExtensionIcon(cameraExtensionModeValue = CameraExtensionModeValue.HDR) {
        }
    }
}
