/*
 * Draws a flash mode as an icon button. The last preview shows FlashIcon enabled with
 * FlashValue.ON and a click handler that does nothing.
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
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Draws one flash mode as a button. `selected` only changes the icon color, and a click always
 * reports this icon's own `flashValue`, not the current setting.
 */
@Composable
fun FlashIcon(
    flashValue: FlashValue,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onFlashClick: (FlashValue) -> Unit,
) {
    IconButton(
        onClick = { onFlashClick.invoke(flashValue) },
        modifier = modifier,
        enabled = enabled,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = Color.Transparent,
                contentColor =
                    if (selected) {
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.secondary
                    },
                disabledContainerColor = Color.Transparent,
                disabledContentColor =
                    if (selected) {
                        // The disabled colors repeat the enabled ones, so a disabled icon looks
                        // the same as an enabled one and only stops taking clicks.
                        MaterialTheme.colorScheme.onPrimaryContainer
                    } else {
                        MaterialTheme.colorScheme.secondary
                    },
            ),
    ) {
        // The content description comes from the mode's string resource, so each mode is announced
        // by name.
        Icon(
            imageVector = flashValue.imageVector,
            contentDescription = stringResource(flashValue.descriptionResId),
            modifier = Modifier,
        )
    }
}

@Preview(name = "flash icon")
@Composable
@Suppress("UnusedPrivateMember")
private fun FlashIconPreview() {
    AppTheme {
        FlashIcon(flashValue = FlashValue.AUTO, onFlashClick = {})
    }
}

@Preview
@Composable
private fun FlashIcon() {
    AppTheme {
        val flash = FlashValue.ON
        FlashIcon(
            flashValue = flash,
            enabled = true,
            onFlashClick = {},
        )
    }
}
