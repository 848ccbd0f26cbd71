/*
 * Draws a Material 3 icon button filled with the theme's error color and showing a location-off
 * icon. A tap first plays a reject haptic and then calls the caller's onClick. The button keeps no
 * state of its own, so anything shown in response, such as a dialog, is up to the caller.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Error-colored button signalling a missing location.
 *
 * Performs a reject haptic feedback before calling [onClick].
 */
@Composable
fun MissingLocationIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The haptic handle is read here during composition because a CompositionLocal can't be read
    // inside the onClick lambda.
    val haptic = LocalHapticFeedback.current
    // The haptic runs before onClick, so it plays ahead of whatever the callback does.
    IconButton(
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.Reject)
            onClick()
        },
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.error,
            contentColor = MaterialTheme.colorScheme.onError,
        ),
    ) {
        // No tint is set, so the icon takes onError from the button's contentColor.
        Icon(
            imageVector = Icons.Outlined.LocationOff,
            contentDescription = null,
        )
    }
}

/**
 * The preview wraps the button in AppTheme so that the error and onError colors come from the
 * app's color scheme.
 */
@Preview
@Composable
private fun MissingLocationIconButtonPreview() {
    AppTheme {
        MissingLocationIconButton(onClick = {})
    }
}
