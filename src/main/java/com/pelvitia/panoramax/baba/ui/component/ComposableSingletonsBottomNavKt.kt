/*
 * Holds the sample content that BottomNavPreview renders inside AppTheme.
 */
package com.pelvitia.panoramax.baba.ui.component

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

/**
 * The sample shows only the Sequences and Map tabs, with Sequences selected, the bar forced
 * visible and clicks ignored.
 */
object ComposableSingletonsBottomNavKt {
    // Content shown by the bottom navigation preview
    internal val bottomNavPreview: @Composable () -> Unit = {
        BottomNav(
            items = persistentListOf(
                BottomNavItem.Sequences,
                BottomNavItem.Map,
            ),
            selectedItem = BottomNavItem.Sequences,
            shouldShowBottomBar = true,
            onItemClick = {},
        )
    }
}
