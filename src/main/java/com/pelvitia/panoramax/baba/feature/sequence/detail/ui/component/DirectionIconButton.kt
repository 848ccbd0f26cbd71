/*
 * Draws an icon button showing the outlined navigation arrow and forwards each click to onClick,
 * keeping no state of its own. It fills its container with the theme's background colour and draws
 * the icon in onBackground, where a default icon button would leave the container transparent.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Navigation
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun DirectionIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both colours are read from MaterialTheme during composition, so they follow whichever theme
    // wraps the button.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        )
    ) {
        Icon(imageVector = Icons.Outlined.Navigation, contentDescription = null)
    }
}

@Preview
@Composable
private fun DirectionIconButtonPreview() {
    // AppTheme supplies the colour scheme that gives the button its colours in the preview.
    AppTheme {
        DirectionIconButton(onClick = {})
    }
}
