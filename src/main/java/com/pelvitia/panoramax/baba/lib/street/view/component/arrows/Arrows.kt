/*
 * Inserts an ArrowsNode into the panorama composition tree, built from the two arrow drawables and
 * the given center, visibility and click handlers. After insertion, the node stays in place: the
 * update block pushes visibility and centerY changes to it. Click handlers reach it through
 * rememberUpdatedState, so a tap runs the latest lambda.
 */
package com.pelvitia.panoramax.baba.lib.street.view.component.arrows

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.lib.street.view.R
import com.pelvitia.panoramax.baba.lib.street.view.runtime.PanoramaApplier
import com.pelvitia.panoramax.baba.lib.street.view.util.res.bitmapResource

/**
 * Arrows Composable
 */
@Composable
public fun Arrows(
    centerY: Float,
    showArrowUp: Boolean,
    showArrowDown: Boolean,
    onArrowUpClick: () -> Unit,
    onArrowDownClick: () -> Unit,
) {
    // The cast requires a PanoramaApplier as the current applier, and a ClassCastException is
    // thrown otherwise; its plManager is handed to the node.
    val applier = currentComposer.applier as PanoramaApplier
    val arrowUp = bitmapResource(R.drawable.arrow)
    val arrowDown = bitmapResource(R.drawable.arrow_inverse)
    // The node's click lambdas read these holders on each call, so new handlers take effect
    // without touching the node.
    val currentOnArrowUpClick = rememberUpdatedState(onArrowUpClick)
    val currentOnArrowDownClick = rememberUpdatedState(onArrowDownClick)
    // The factory runs only when the node is first inserted. Its remember keys refresh the lambda,
    // but an existing node is kept and gets changes only through the set blocks below.
    ComposeNode<ArrowsNode, PanoramaApplier>(
        factory =
            remember(
                applier,
                centerY,
                arrowUp,
                arrowDown,
                showArrowUp,
                showArrowDown,
                onArrowUpClick,
                onArrowDownClick,
            ) {
                {
                    ArrowsNode(
                        applier.plManager,
                        centerY,
                        arrowUp,
                        arrowDown,
                        showArrowUp,
                        showArrowDown,
                        { currentOnArrowUpClick.value() },
                        { currentOnArrowDownClick.value() },
                    )
                }
            },
        update = {
            set(showArrowUp) {
                // Each set block runs at insertion and again whenever its value changes. Click
                // callbacks are not forwarded here; the node's callbacks read the latest ones from state.
                this.showArrowUp(it)
            }
            set(showArrowDown) {
                this.showArrowDown(it)
            }
            set(centerY) {
                // centerY is stored on the node's PLArrows through updateCenterY.
                this.updateCenterY(it)
            }
        },
    )
}

@Composable
@Preview
private fun ArrowsPreview() {
    MaterialTheme {
        // Preview with both arrows shown, centerY 0 and empty handlers.
        Arrows(
            centerY = 0f,
            showArrowUp = true,
            showArrowDown = true,
            onArrowUpClick = {},
            onArrowDownClick = {},
        )
    }
}
