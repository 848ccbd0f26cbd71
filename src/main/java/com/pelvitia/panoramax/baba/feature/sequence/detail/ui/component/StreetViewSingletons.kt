package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.runtime.Composable

// Cached composable lambda rendering StreetView with no-op callbacks.
internal object StreetViewSingletons {
    /**
     * Created once, so callers reuse one instance; both callbacks do nothing.
     */
    val streetViewLambda: @Composable () -> Unit = {
        StreetView(
            true,
            null,
            true,
            true,
            {},
            {},
        )
    }
}
