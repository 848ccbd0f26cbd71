/*
 * Stacks three caller-supplied slots (title, content, bottom) in one vertical column, with a
 * horizontal divider above each and equal padding inside each. Each slot is a composable lambda
 * with a ColumnScope receiver, so its children also stack vertically. A preview shows sample text
 * for each slot.
 */
package com.pelvitia.panoramax.baba.feature.login.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Used by all three slots so their insets stay equal; changing it shifts every slot at once.
 */
private val ITEM_PADDING_VALUE = 16.dp

/**
 * @param title Title column
 * @param content content Column
 * @param bottom bottom Column
 * @param modifier root modifier
 */
@Composable
fun InstanceLayout(
    title: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    bottom: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to the outer column; each inner slot builds its own
    // modifier, so the caller's sizing does not reach the slots.
    Column(modifier = modifier) {
        // There are three dividers, one above each slot and none after the bottom slot.
        HorizontalDivider()
        // Padding comes after fillMaxWidth, so the inset falls inside the full width. A slot whose
        // lambda emits nothing still takes 32dp of height (16dp top plus 16dp bottom).
        Column(modifier = Modifier.fillMaxWidth().padding(ITEM_PADDING_VALUE), content = title)
        HorizontalDivider()
        Column(modifier = Modifier.fillMaxWidth().padding(ITEM_PADDING_VALUE), content = content)
        HorizontalDivider()
        Column(modifier = Modifier.fillMaxWidth().padding(ITEM_PADDING_VALUE), content = bottom)
    }
}

@Preview
@Composable
private fun InstanceLayoutPreview() {
    // Wrapping in AppTheme makes the MaterialTheme typography and colors used below resolve to the
    // app's theme values.
    AppTheme {
        InstanceLayout(
            title = { Text("hello", style = MaterialTheme.typography.headlineSmall) },
            content = {
                Text(
                    "Let's imagine this text takes multiple lines to render, then it would have extended down to here, and there is at least two line in there. With more to come just for fun.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            },
            bottom = {
                Text(
                    "Bottom line",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            },
        )
    }
}
