/*
 * Draws a close icon inside an icon button that sits on the theme background color, and passes
 * clicks straight to onClick.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun CloseNavigationIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Setting the background as the container color replaces the transparent container that a
    // default icon button uses.
    IconButton(
        onClick = onClick,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        modifier = modifier,
    ) {
        // With a null content description, accessibility services announce no label for the icon.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }
}

/**
 * Preview in light and dark themes with a no-op click handler.
 */
@PreviewLightDark
@Composable
private fun CloseNavigationIconButtonPreview() = AppTheme {
    CloseNavigationIconButton(onClick = {})
}
