package com.pelvitia.panoramax.baba.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Stored lambda drawing a full-width StatusBarScrim for its preview.
 */
object ComposableSingletonsStatusBarScrimKt {
    // Content shown by the status bar scrim preview
    internal val statusBarScrimPreview: @Composable () -> Unit = {
        StatusBarScrim(Modifier.fillMaxWidth())
    }
}
