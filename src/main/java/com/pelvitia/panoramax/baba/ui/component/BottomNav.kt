/*
 * Renders a Material 3 navigation bar with one entry per supplied BottomNavItem, in list order.
 * The bar slides up into view when shouldShowBottomBar turns true and slides down out of view when
 * it turns false. A tab is highlighted when it equals selectedItem, and a tap only passes that
 * item's destination to onItemClick, so the caller does the navigating.
 */
package com.pelvitia.panoramax.baba.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.ui.slideInToTop
import com.pelvitia.panoramax.baba.ui.slideOutToBottom
import kotlinx.collections.immutable.ImmutableList

/**
 * The modifier goes on the animated container, not on the NavigationBar inside it.
 */
@Composable
fun BottomNav(
    items: ImmutableList<BottomNavItem>,
    selectedItem: BottomNavItem,
    shouldShowBottomBar: Boolean,
    onItemClick: (Destination) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The enter and exit transitions are the shared slideInToTop and slideOutToBottom values from
    // the ui package.
    AnimatedVisibility(
        visible = shouldShowBottomBar,
        modifier = modifier,
        enter = slideInToTop,
        exit = slideOutToBottom,
    ) {
        NavigationBar {
            // If selectedItem is not in items, no tab is highlighted. Each click lambda is
            // remembered by onItemClick and item, so it is rebuilt only when one of them changes.
            items.forEach { item ->
                NavigationBarItem(
                    selected = selectedItem == item,
                    onClick = remember(onItemClick, item) {
                        { onItemClick(item.destination) }
                    },
                    icon = {
                        Icon(
                            imageVector = item.icon,
                            contentDescription = stringResource(item.label),
                        )
                    },
                    label = {
                        Text(text = stringResource(item.label))
                    },
                )
            }
        }
    }
}

/**
 * Shows the bar in both light and dark modes.
 */
@PreviewLightDark
@Composable
private fun BottomNavPreview() {
    // The preview content lives in a separate object, so the same lambda is reused on every call.
    AppTheme(content = ComposableSingletonsBottomNavKt.bottomNavPreview)
}
