/*
 * Draws a translucent, tappable layer over a map thumbnail with a centred full-screen icon, fading
 * in and out as visible changes. AnimatedVisibility wraps a Box that fills the given space, tints
 * it with the theme's scrim colour and sends taps to onClick.
 */
package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Fading scrim over the map thumbnail, showing a full-screen icon.
 *
 * Tapping it calls [onClick].
 */
@Composable
fun MapThumbnailScrim(
    visible: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    ) {
    // Entering starts at 0.75 alpha, so the scrim shows almost at once, while exiting fades fully
    // out; once hidden, the clickable layer leaves composition.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(initialAlpha = 0.75f),
        exit = fadeOut(targetAlpha = 0f),
    ) {
        // At 30% alpha the thumbnail stays visible beneath, and the clickable covers the whole
        // filled area; the TopStart alignment is overridden for the icon by its own Center align.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // The string resource gives screen readers a label, and the white tint stays fixed
            // whatever the theme.
            Icon(
                imageVector = Icons.Default.Fullscreen,
                contentDescription = stringResource(id = R.string.camera_map_expand_a11y),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(42.dp),
                tint = Color.White,
            )
        }
    }
}

@Preview
@Composable
private fun MapThumbnailScrimPreview() {
    // AppTheme supplies the MaterialTheme colour scheme that the scrim background reads.
    AppTheme {
        MapThumbnailScrim(visible = true, onClick = {})
    }
}
