/*
 * Provides an outlined back-arrow icon button that runs the caller's click action, plus a themed
 * preview of it.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun BackNavigationIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The container takes the theme's background colour, so the button sits on a filled backdrop
    // rather than the default transparent one.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors =
            IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.background,
            ),
    ) {
        // The auto-mirrored arrow flips direction in right-to-left layouts.
        Icon(imageVector = Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = null)
    }
}

@Composable
@Preview
private fun BackNavigationIconButtonPreview() {
    // Wrapping in AppTheme lets the preview resolve MaterialTheme colours as the app does.
    AppTheme { BackNavigationIconButton(onClick = {}) }
}
