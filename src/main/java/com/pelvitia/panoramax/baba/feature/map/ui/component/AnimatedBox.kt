/*
 * Lays out content in a box whose share of the parent's height springs between two fractions when
 * the expanded flag flips. In landscape, the width takes that share instead.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import android.content.res.Configuration
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.extension.conditional
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun AnimatedBox(isExpanded: Boolean, fractionExpanded: Float, fractionCollapsed: Float, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // Picks the target fraction; for example, isExpanded false with fractionCollapsed 0.3 targets
    // 0.3 of the available size.
    val height = if(isExpanded) fractionExpanded else fractionCollapsed
    // Read from the current configuration, so rotating the device recomposes and swaps which axis
    // the fraction drives.
    val orientation = LocalConfiguration.current.orientation
    // When the target changes mid-animation, the spring resumes from the current value instead of
    // jumping.
    val  animatedVisibilityHeight by animateFloatAsState(
        height,
        spring()
    )
    Box(
        // In landscape the fraction applies to the width, otherwise to the height
        modifier = modifier.conditional(
            orientation == Configuration.ORIENTATION_LANDSCAPE,
            Modifier.fillMaxWidth(animatedVisibilityHeight).fillMaxHeight(),
            Modifier.fillMaxHeight(animatedVisibilityHeight).fillMaxWidth()
        ),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Preview
@Composable
private fun AnimatedBoxPreview() {
    AppTheme {
        // Expanded with fraction 1, so the preview shows the full-size state of an empty box.
        AnimatedBox(isExpanded = true, fractionExpanded = 1f, fractionCollapsed = 0f) {}
    }
}
