/*
 * Draws a focus indicator centred on a tapped point and runs a suspend focus action once for each
 * new point. A zero offset means there is no tap, so nothing is drawn and no action runs. Any
 * other offset places focusContent at that point and starts onFocus in a LaunchedEffect keyed on
 * the offset.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlin.math.roundToInt

@Composable
fun FocusTap(
    offset: Offset,
    modifier: Modifier = Modifier,
    onFocus: suspend () -> Unit = {},
    focusContent: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .border(2.dp, White, CircleShape)
                    .size(100.dp),
        )
    },
) {
    // A tap exactly at the top-left corner (0,0) counts as no tap and shows nothing.
    val isFocused by remember(offset) { derivedStateOf { offset != Offset.Zero } }

    if (isFocused) {
        // The movable content is rebuilt whenever the offset changes, because remember is keyed on
        // it.
        val focusMovable =
            remember(offset) {
                movableContentOf {
                    Box(
                        modifier =
                            modifier
                                .absoluteOffset { IntOffset(offset.x.roundToInt(), offset.y.roundToInt()) }
                                // Center the content on the tapped point
                                .graphicsLayer {
                                    // The half-size shifts move the content's centre onto the tap
                                    // point. For example, a 300 px wide ring gets translationX =
                                    // -150.
                                    translationX = -size.width / 2f
                                    translationY = -size.height / 2f
                                },
                    ) {
                        focusContent()
                    }
                }
            }

        focusMovable()

        // A new offset cancels the running onFocus and starts it again, and a zero offset cancels
        // it by leaving composition.
        LaunchedEffect(offset) { onFocus() }
    }
}

@Composable
@Preview
@PreviewLightDark
private fun FocusTapPreview() {
    AppTheme {
        // The offset is non-zero, so the preview shows the indicator.
        FocusTap(
            offset = Offset(50f, 50f),
            focusContent = {
                Box(
                    modifier =
                        Modifier
                            .border(2.dp, White, CircleShape)
                            .size(100.dp),
                )
            },
        )
    }
}
