/*
 * Turns a drawable resource into an ARGB bitmap for Compose, building it only when the looked-up
 * drawable instance changes.
 */
package com.pelvitia.panoramax.baba.lib.street.view.util.res

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
public fun bitmapResource(id: Int): Bitmap {
  val drawable = drawableResource(id)
  return remember(drawable) {
    Bitmap.createBitmap(
        drawable.intrinsicWidth,
        drawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888,
      )
      .apply {
        val canvas = Canvas(this)
        // Bounds equal the bitmap's intrinsic size, so the drawable fills it exactly without
        // scaling.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
      }
  }
}
