package com.pelvitia.panoramax.baba.core.ui.browsertab

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shared composable lambda showing [BrowserTabContent] over the whole available space.
 */
internal object ComposableSingletonsBrowserTabScreenKt {
    @JvmField
    val lambda177478283: @Composable () -> Unit = {
        BrowserTabContent(Modifier.fillMaxSize())
    }
}
