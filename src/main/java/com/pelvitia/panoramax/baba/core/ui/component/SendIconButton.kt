/*
 * Renders a send icon button that plays a confirm haptic before running the caller's click action.
 * Its colours come from the theme background, so it blends with the surface behind it. The
 * callback is wrapped the same way as in ResetSelectedButton: a remembered lambda keyed on the
 * callback and the haptic handle.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun SendIconButton(
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    // The wrapper is rebuilt only when onClick or haptic changes, so recompositions with the same
    // callback reuse one lambda.
    val onClick =
        remember(onClick, haptic) {
            {
                haptic.performHapticFeedback(
                    HapticFeedbackType.Confirm,
                )
                onClick()
            }
        }
    val colors =
        IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        )
    IconButton(modifier = modifier, onClick = onClick, colors = colors) {
        // The auto-mirrored icon flips in right-to-left layouts. The caller's contentDescription
        // is passed straight through, so null leaves the button without a spoken label.
        Icon(Icons.AutoMirrored.Outlined.Send, contentDescription = contentDescription)
    }
}

@PreviewLightDark
@Composable
private fun SendIconButtonPreview() {
    AppTheme {
        SendIconButton(contentDescription = null, onClick = {})
    }
}
