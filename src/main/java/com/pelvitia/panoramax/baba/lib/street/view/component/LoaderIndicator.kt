/*
 * Shows a translucent rounded badge holding a Cached icon that fades in and out with the visible
 * flag. The icon is rotated by the angle returned from rotateLoop().
 */
package com.pelvitia.panoramax.baba.lib.street.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Composable loader indicator.
 */
@Composable
public fun LoaderIndicator(
    visible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the animated wrapper, so it places the badge during both
    // fades; after fading out with visible false, nothing is drawn.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The background is the theme surface color at half alpha in the medium shape, applied
        // before padding so the 15dp inset sits inside the tinted area.
        Box(
            modifier =
                Modifier
                    .background(
                        MaterialTheme.colorScheme.surface.copy(alpha = 0.5f),
                        shape = MaterialTheme.shapes.medium,
                    ).padding(15.dp),
        ) {
            // Size comes before rotate, so the 39dp icon turns about its own center.
            Icon(
                imageVector = Icons.Default.Cached,
                contentDescription = "Loading...",
                tint = MaterialTheme.colorScheme.onSurface,
                modifier =
                    Modifier
                        .size(39.dp)
                        .rotate(rotateLoop()),
            )
        }
    }
}

/**
 * Preview only, with visible fixed to true so the badge appears at once.
 */
@Composable
@Preview
private fun LoaderIndicatorPreview() {
    MaterialTheme {
        LoaderIndicator(visible = true)
    }
}
