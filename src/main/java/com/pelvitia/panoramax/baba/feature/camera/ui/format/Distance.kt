/*
 * Formats a whole-metre distance as a localized string, in metres or in kilometres with one
 * decimal, and adds a Compose variant that takes the context from composition.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.format

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pelvitia.panoramax.baba.core.ui.R
import java.text.DecimalFormat

fun Context.formatDistance(distance: Int): String =
    if (distance / 100 > 0) {
        getString(R.string.distance_km, DecimalFormat("0.0").format(distance / 1000.0))
    } else {
        getString(R.string.distance_m, distance)
    }

@Composable
fun Int.formatDistance(): String = LocalContext.current.formatDistance(this)
