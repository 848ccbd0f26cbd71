/*
 * Defines the fixed set of bottom navigation tabs. Each tab pairs an icon and a string resource
 * label with the destination that BottomNav passes to its click callback. A second field,
 * destinationVisible, lets a tab stand for a different screen than the one it opens.
 */
package com.pelvitia.panoramax.baba.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.navigation.Destination
import com.pelvitia.panoramax.baba.feature.map.ui.MapDestination
import com.pelvitia.panoramax.baba.feature.sequences.ui.SequencesDestination
import com.pelvitia.panoramax.baba.feature.settings.ui.HomeSettingsDestination
import com.pelvitia.panoramax.baba.feature.settings.ui.SettingsDestination

/**
 * Class to display bottom navigation items.
 * Visible destination might be different from [Destination]
 * if we want highlight a different tab.
 */
sealed class BottomNavItem(
    val icon: ImageVector,
    val label: Int,
    val destination: Destination,
    val destinationVisible: Destination,
) {

    /**
     * The Map tab opens MapDestination and also uses it as its visible destination.
     */
    data object Map : BottomNavItem(
        Icons.Outlined.Map,
        R.string.bottom_nav_map_label,
        MapDestination,
        MapDestination,
    )

    /**
     * The Sequences tab creates two separate SequencesDestination instances, one for each role.
     */
    data object Sequences : BottomNavItem(
        Icons.AutoMirrored.Filled.List,
        R.string.bottom_nav_sequence_label,
        SequencesDestination(),
        SequencesDestination(),
    )

    /**
     * The Settings tab opens SettingsDestination but has HomeSettingsDestination as its visible
     * destination. It is the only tab whose two destinations differ.
     */
    data object Settings : BottomNavItem(
        Icons.Outlined.Settings,
        R.string.bottom_nav_settings_label,
        SettingsDestination,
        HomeSettingsDestination,
    )
}
