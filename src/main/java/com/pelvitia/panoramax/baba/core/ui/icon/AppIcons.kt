/*
 * Gives feature code one set of names for the Material icons it uses.
 */
package com.pelvitia.panoramax.baba.core.ui.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The Material icons the features name through one place.
 */
object AppIcons {
    /**
     * Each entry is a getter, so it reads the Material icon on every access instead of storing it
     * in a field.
     */
    val HelpOutline: ImageVector get() = Icons.AutoMirrored.Outlined.HelpOutline
    val Close: ImageVector get() = Icons.Outlined.Close
    val Edit: ImageVector get() = Icons.Outlined.Edit
    val upload: ImageVector get() = Icons.Outlined.Upload
}
