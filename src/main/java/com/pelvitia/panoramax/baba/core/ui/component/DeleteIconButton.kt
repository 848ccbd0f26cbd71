/*
 * Provides a reusable delete icon button, plus a themed preview. The button plays a reject haptic
 * before it runs the caller's click handler, and its colors match the background it sits on.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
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

@Composable
fun DeleteIconButton(
    onClick: () -> Unit,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    // The container takes the theme's background color and the icon takes onBackground, so the
    // button blends into the surface behind it instead of using the default IconButton colors.
    val colors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    )
    // The haptic fires before the caller's handler, so it plays first whatever onClick goes on to
    // do.
    IconButton(
        onClick = {
            haptic.performHapticFeedback(HapticFeedbackType.Reject)
            onClick()
        },
        modifier = modifier,
        colors = colors,
    ) {
        // contentDescription is passed straight through, and null marks the icon as decorative to
        // accessibility services.
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = contentDescription,
        )
    }
}

@Preview
@Composable
private fun DeleteIconButtonPreview() {
    AppTheme {
        DeleteIconButton(
            onClick = {},
            contentDescription = null,
        )
    }
}
