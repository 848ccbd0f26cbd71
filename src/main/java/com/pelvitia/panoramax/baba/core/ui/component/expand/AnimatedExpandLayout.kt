/*
 * Shows ExpandLayout full size inside AnimatedVisibility, sliding it up from the bottom when
 * isVisible turns true and back down when it turns false. Slots and onBack pass through unchanged,
 * and the caller owns the visibility flag.
 */
package com.pelvitia.panoramax.baba.core.ui.component.expand

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Both offsets return the full measured height, so an 800 px tall layout enters from 800 px below
 * and exits back to that offset.
 */
@Composable
fun AnimatedExpandLayout(
    isVisible: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    floatingActions: @Composable () -> Unit = {},
    footer: @Composable () -> Unit = {},
) {
    // Slides in from the bottom and back out to the bottom
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }),
    ) {
        // fillMaxSize is chained after the caller's modifier, so the layout always fills the
        // available space.
        ExpandLayout(
            onBack = onBack,
            content = content,
            modifier = modifier.fillMaxSize(),
            topBar = topBar,
            floatingActions = floatingActions,
            footer = footer,
        )
    }
}

@PreviewLightDark
@Composable
private fun AnimatedExpandLayoutPreview() {
    // Starts false, so the preview renders the layout hidden.
    var isVisible by remember { mutableStateOf(false) }
    AppTheme {
        // onBack inverts the flag, so a visible layout slides out on back.
        AnimatedExpandLayout(
            isVisible = isVisible,
            onBack = { isVisible = !isVisible },
            topBar = {
                Text("Top bar")
            },
            content = {
                Text("Content")
            },
            floatingActions = {
                Text("Floating actions")
            },
            footer = {
                Text("Footer")
            },
        )
    }
}
