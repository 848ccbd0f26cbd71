/*
 * Keeps three composable lambdas, created once with this object: two draw fixed Text labels, and
 * one hands both to CardLayout with an empty callback.
 */
package com.pelvitia.panoramax.baba.feature.settings.ui.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsCardLayout {
    internal val startText: @Composable () -> Unit = {
        Text("start")
    }

    internal val contentText: @Composable () -> Unit = {
        Text("content")
    }

    /**
     * Reuses the two stored lambdas instead of building new ones on each call.
     */
    internal val cardLayoutPreview: @Composable () -> Unit = {
        CardLayout(
            ComposableSingletonsCardLayout.startText,
            ComposableSingletonsCardLayout.contentText,
            { },
        )
    }
}
