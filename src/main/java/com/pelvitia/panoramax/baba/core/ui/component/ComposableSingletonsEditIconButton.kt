/*
 * Supplies a shared outlined edit icon and a preview of EditIconButton with a no-op click handler.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * A null contentDescription marks the icon as decorative, so any accessible label must come from
 * its container.
 */
internal val editIcon: @Composable () -> Unit =
        {
                Icon(
                        imageVector = Icons.Outlined.Edit,
                        contentDescription = null,
                )
        }

internal val editIconButtonPreview: @Composable () -> Unit =
        {
                EditIconButton({ })
        }
