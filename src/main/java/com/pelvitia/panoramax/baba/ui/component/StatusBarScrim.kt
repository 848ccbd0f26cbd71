/*
 * Draws a full-width band tinted with the theme's scrim colour at 30% opacity, as tall as the
 * status bar inset.
 */
package com.pelvitia.panoramax.baba.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun StatusBarScrim(
    modifier: Modifier = Modifier,
) {
    // TopStart keeps the spacer at the top if the modifier makes the box taller than the inset.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.3f)),
    ) {
        // The spacer has no size of its own; status bar padding gives it the inset height, which
        // sizes the box.
        Spacer(Modifier.statusBarsPadding())
    }
}

@Preview
@Composable
private fun StatusBarScrimPreview() {
    // Wrapping in AppTheme makes the preview use the app's scrim colour.
    AppTheme {
        StatusBarScrim()
    }
}
