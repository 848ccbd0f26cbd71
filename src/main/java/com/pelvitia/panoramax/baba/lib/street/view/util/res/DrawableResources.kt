/*
 * Looks up a drawable by resource id through the composition's context and keeps it across
 * recompositions.
 */
package com.pelvitia.panoramax.baba.lib.street.view.util.res

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
public fun drawableResource(id: Int): Drawable {
  val context = LocalContext.current
  // Cached by id alone, so the same id returns the same instance; a null lookup throws
  // IllegalStateException.
  return remember(id) { ContextCompat.getDrawable(context, id) ?: error("Drawable $id not found") }
}
