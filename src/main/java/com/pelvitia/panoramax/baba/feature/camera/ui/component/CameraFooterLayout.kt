/*
 * Builds the camera footer as a centered column: the orientation switch on top, then a full-width
 * action row 12 dp below it.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bottom of the camera screen: the orientation switch above a row holding the left, center and
 * right actions.
 */
@Composable
fun CameraFooterLayout(
    modifier: Modifier = Modifier,
    leftAction: @Composable BoxScope.() -> Unit = {},
    centerAction: @Composable BoxScope.() -> Unit = {},
    rightAction: @Composable BoxScope.() -> Unit = {},
    orientationSwitch: @Composable BoxScope.() -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Kept in its own Box so this slot gets a BoxScope like the other three.
        Box(contentAlignment = Alignment.Center, content = orientationSwitch)
        // The 24 dp horizontal padding keeps the side actions off the screen edges.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The three boxes share one parent and are placed by align, not by a row. The center
            // action therefore stays centered whatever the widths of the side actions, and wide
            // actions can overlap.
            Box(modifier = Modifier.align(Alignment.CenterStart), content = leftAction)
            Box(modifier = Modifier.align(Alignment.Center), content = centerAction)
            Box(modifier = Modifier.align(Alignment.CenterEnd), content = rightAction)
        }
    }
}
