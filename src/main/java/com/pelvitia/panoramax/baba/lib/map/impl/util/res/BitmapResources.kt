/*
 * Rasterizes a drawable resource into a bitmap at its intrinsic size, using the drawable from
 * drawableResource and caching the bitmap until that drawable changes.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.util.res

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.graphics.createBitmap

@Composable
fun bitmapResource(@DrawableRes id: Int): Bitmap {
    val drawable = drawableResource(id)

    return remember(drawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables with no intrinsic size report -1, which createBitmap rejects.
        val bitmap = createBitmap(width,height)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        bitmap
    }
}
