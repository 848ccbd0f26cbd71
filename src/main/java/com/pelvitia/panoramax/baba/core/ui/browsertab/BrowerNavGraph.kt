/*
 * Registers the browser tab destination in a navigation graph, showing BrowserTabScreen at full
 * size with the caller's back action.
 */
package com.pelvitia.panoramax.baba.core.ui.browsertab

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.pelvitia.panoramax.baba.core.ui.browser.BrowserTabDestination

fun NavGraphBuilder.browserNavGraph(goBack: () -> Unit) {
    // The destination is matched by the BrowserTabDestination type rather than by a string route.
    composable<BrowserTabDestination> {
        BrowserTabScreen(goBack, Modifier.fillMaxSize())
    }
}
