/*
 * Renders one focus mode as an icon button that reports its own FocusValue when tapped. The
 * selected flag only changes the icon tint. Enabled and disabled states use the same transparent
 * background and the same tint colors, so a disabled button ignores taps without looking any
 * different.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun FocusIcon(
    focusValue: FocusValue,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onFocusClick: (FocusValue) -> Unit,
) {
    // The click lambda is remembered per focusValue and callback, so recompositions with the same
    // pair reuse one onClick instance. The button passes its own value, so callers can share a
    // single handler across all modes.
    IconButton(
        onClick = remember(focusValue, onFocusClick) { { onFocusClick(focusValue) } },
        modifier = modifier,
        enabled = enabled,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = Color.Transparent,
            contentColor = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.secondary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.secondary,
        ),
    ) {
        // Both the image and the accessibility text come from the FocusValue, so every enum entry
        // must supply an imageVector and a string resource id.
        Icon(
            imageVector = focusValue.imageVector,
            contentDescription = stringResource(focusValue.descriptionResId),
        )
    }
}

/**
 * Previews the auto mode, selected and enabled, in light and dark themes.
 */
@PreviewLightDark
@Composable
private fun FocusIconPreview() {
    AppTheme {
        FocusIcon(FocusValue.AUTO, onFocusClick = {})
    }
}
