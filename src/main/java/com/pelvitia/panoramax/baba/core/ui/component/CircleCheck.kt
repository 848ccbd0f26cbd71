/*
 * Draws a 24dp round selection marker whose look depends on checked. When checked, a check glyph
 * sits on a primary disc, and an offscreen layer lets a Clear-blended stroke erase a thin band at
 * the disc's rim. When unchecked, only a faint onPrimary outline is drawn.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Circular check indicator.
 *
 * When checked: a filled circle with a check mark, whose outer edge is cleared by a
 * transparent ring drawn over the content.
 *
 * When unchecked: just a coloured circle outline (no fill).
 */
@Composable
fun CircleCheck(
    checked: Boolean,
    modifier: Modifier = Modifier
) {
    // Both states share this 24dp square, and the unchecked outline fills all of it.
    Box(
        modifier = modifier.size(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (checked) {
            // Offscreen compositing renders the icon into its own layer, so BlendMode.Clear below
            // erases only that layer's pixels. Without it, the clear would cut through to whatever
            // lies behind the marker. The 4dp padding insets the glyph within the disc.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = stringResource(R.string.sequence_selected_photo_a11y),
                modifier = Modifier
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent {
                        // drawWithContent comes before the clip, so drawContent paints the clipped
                        // primary disc, padding and check before the ring is drawn over them.
                        drawContent()
                        // The stroke is centred on a circle whose radius is half the smaller side.
                        // For a 24dp icon, the 3dp band spans 10.5dp to 13.5dp from the centre, so
                        // only the disc's outer 1.5dp is zeroed. Clear ignores the black colour.
                        drawCircle(
                            color = Color.Black,
                            radius = size.minDimension / 2f,
                            center = size.center,
                            style = Stroke(width = 3.dp.toPx()),
                            blendMode = BlendMode.Clear
                        )
                    }
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary, CircleShape)
                    .padding(4.dp),
                tint = MaterialTheme.colorScheme.onPrimary
            )
        } else {
            // The 2dp border uses onPrimary at 0.6 alpha, so it is fainter than the opaque check
            // glyph.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .border(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
                        shape = CircleShape
                    )
            )
        }
    }
}

/**
 * Shows the checked and unchecked states side by side under AppTheme.
 */
@Preview
@Composable
private fun CircleCheckboxPreview() {
    AppTheme {
        Row {
            CircleCheck(checked = true)
            CircleCheck(checked = false)
        }
    }
}
