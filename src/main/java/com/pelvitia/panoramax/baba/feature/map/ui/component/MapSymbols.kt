package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.runtime.Composable

/** Groups the symbols drawn over the map; they are placed by the map they are composed in. */
@Composable
fun MapSymbols(content: @Composable () -> Unit) {
    content()
}
