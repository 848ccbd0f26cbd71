/*
 * Renders a Compose ImageVector into an Android bitmap by drawing its vector painter onto an
 * ImageBitmap canvas with the current density and layout direction, caching the result per
 * painter.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.util.res

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection

@Composable
fun vectorImageResource(imageVector: ImageVector): Bitmap {
    val vectorPainter = rememberVectorPainter(imageVector)
    // The painter's intrinsic size is already in pixels, so 24.dp at density 2.0 gives a 48-pixel
    // bitmap side, truncated by toInt.
    val vectorSize = vectorPainter.intrinsicSize
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current

    // Keyed on the painter only, so density and direction captured here are not re-read while the
    // painter stays the same.
    return remember(vectorPainter) {
        val imageBitmap = ImageBitmap(vectorSize.width.toInt(), vectorSize.height.toInt())
        val canvas = Canvas(imageBitmap)
        CanvasDrawScope().run {
            draw(
                density = density,
                layoutDirection = direction,
                canvas = canvas,
                size = vectorSize
            ) {
                with(vectorPainter) {
                    draw(vectorSize)
                }
            }
        }

        imageBitmap.asAndroidBitmap()
    }

}
