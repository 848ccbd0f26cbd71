package com.pelvitia.panoramax.baba

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pelvitia.panoramax.baba.ui.component.BottomNavItem
import com.pelvitia.panoramax.baba.ui.extension.currentBackstackEntryUnderModal
import com.pelvitia.panoramax.baba.ui.extension.isRoute
import kotlinx.collections.immutable.ImmutableList
import androidx.navigation.NavController

private const val ANIMATION_PADDING_BOTTOM = "PaddingBottom"

@Composable
fun rememberShouldShowBottomBar(navController: NavController, items: ImmutableList<BottomNavItem>): Boolean {
    // The entry under a modal is used so the bar stays or hides based on the screen beneath it.
    val currentBackstackEntry = navController.currentBackstackEntryUnderModal()
    return remember(currentBackstackEntry, items) {
        // True only when the entry's route class matches one item's destinationVisible; a null
        // entry yields false.
        items
            .map(BottomNavItem::destinationVisible)
            .any { destination -> currentBackstackEntry?.destination?.isRoute(destination::class) == true }
    }
}
