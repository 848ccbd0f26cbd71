/*
 * Lays out a teaser row in three slots: the logo at its natural size, the content in the remaining
 * width, and the optional action at the end. The caller's modifier comes first, then the click
 * handler only when one is given, then the vertical padding.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.extension.conditional

/**
 * A row with an instance's logo, its text and an optional trailing action; the whole row is
 * clickable when [onClick] is given.
 */
@Composable
fun InstanceTeaserLayout(
    logo: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .conditional(onClick != null, Modifier.clickable { onClick?.invoke() })
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        logo()
        // Weight 1 makes the content take all leftover width, so the action stays at the end
        // however long the text is.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }
        action?.invoke()
    }
}
