/*
 * Formats an Int with the default locale's digit grouping, e.g. 12345 as "12,345" in English.
 */
package com.pelvitia.panoramax.baba.core.ui.extension

import android.icu.text.NumberFormat
import androidx.compose.runtime.Composable
import java.util.Locale

@Composable
fun Int.toDisplay(): String = NumberFormat.getInstance(Locale.getDefault()).format(this)
