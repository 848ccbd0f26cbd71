/*
 * Loads a drawable resource through the current Compose context and throws when it cannot be
 * found.
 */
package com.pelvitia.panoramax.baba.lib.map.impl.util.res

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun drawableResource(@DrawableRes id: Int): Drawable {
    val context = LocalContext.current
    // Keyed on id only, so a changed context keeps the drawable loaded earlier.
    return remember(id) {
        ContextCompat.getDrawable(context, id)
            ?: error("Drawable $id not found")
    }
}
