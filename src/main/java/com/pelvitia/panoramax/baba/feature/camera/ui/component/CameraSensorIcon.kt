/*
 * Draws a transparent icon button for one CameraSensorValue, showing its vector image and
 * localized description, and reports that value back through the click callback. The icon tint
 * depends on whether the button is selected, and a light/dark preview renders the default state
 * inside the app theme.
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
fun CameraSensorIcon(
    cameraSensorValue: CameraSensorValue,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onCameraSensorClick: (CameraSensorValue) -> Unit,
) {
    // The container stays transparent in both states, and the content color depends only on
    // selected, using the same choice for enabled and disabled, so disabling the button does not
    // change the icon's tint.
    val iconButtonColors = IconButtonDefaults.iconButtonColors(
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
        },
    )
    IconButton(
        onClick = { onCameraSensorClick(cameraSensorValue) },
        modifier = modifier,
        enabled = enabled,
        colors = iconButtonColors,
    ) {
        Icon(
            imageVector = cameraSensorValue.imageVector,
            contentDescription = stringResource(id = cameraSensorValue.descriptionResId),
        )
    }
}

@PreviewLightDark
@Composable
private fun CameraSensorIconPreview() {
    AppTheme {
        // With the defaults selected = true and enabled = true, the preview shows the
        // onPrimaryContainer tint in both light and dark themes.
        CameraSensorIcon(
            cameraSensorValue = CameraSensorValue.STANDARD,
            onCameraSensorClick = { },
        )
    }
}
