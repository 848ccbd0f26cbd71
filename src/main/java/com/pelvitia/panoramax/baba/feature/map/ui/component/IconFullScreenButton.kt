/*
 * A stateless toggle that shows the fullscreen or exit-fullscreen icon, depending on the
 * isFullScreen flag from the caller. Clicking it reports the requested new state rather than
 * changing anything itself. The caller must store that state and pass it back, or the icon never
 * changes.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun IconFullScreenButton(
    isFullScreen: Boolean,
    onClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {

    // Both branches use the same colors and callback; only the icon differs.
    when (isFullScreen) {
        // When true, a click calls onClick(false), and when false it calls onClick(true).
        true -> IconButton(
            onClick = { onClick(!isFullScreen) },
            modifier = modifier,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
                contentColor = Color.White
            ),
        ) { Icon(Icons.Default.FullscreenExit, null) }

        else -> IconButton(
            onClick = { onClick(!isFullScreen) },
            modifier = modifier,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f),
                contentColor = Color.White
            ),
        ) { Icon(Icons.Default.Fullscreen, null) }
    }
}

@Preview
@Composable
private fun IconFullScreenButtonPreview() = AppTheme {
    // The preview shows only the exit-fullscreen state.
    IconFullScreenButton(
        isFullScreen = true,
        onClick = {}
    )
}
