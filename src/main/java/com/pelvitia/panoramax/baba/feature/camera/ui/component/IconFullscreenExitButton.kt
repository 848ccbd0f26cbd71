/*
 * Icon button that forwards clicks to the caller's onClick, drawn over a translucent container
 * color taken from the theme.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun IconFullscreenExitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme's scrim color at 30% alpha tints the container while content beneath stays partly
    // visible.
    IconButton(onClick = onClick, modifier = modifier, colors = IconButtonDefaults.iconButtonColors(
        containerColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f)
    )) {
    }
}

@Composable
@Preview
private fun IconFullscreenExitButtonPreview() {
    // AppTheme supplies the colorScheme that the scrim color is read from.
    AppTheme { IconFullscreenExitButton(onClick = {}) }
}
