/*
 * Shows a timer picker as a row of collapsible options. Every TimerValue becomes an
 * ExtendableOptionsItem, marked selected when it equals the current timerValue. The items go to
 * ExtendableOptions together with a remembered options state that gets a 3000 ms timeout. All item
 * clicks pass through one handler. It first expands the row, and only a click while already
 * expanded reports the value through onTimerSelected and collapses the row.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Given to the options state as its timeout, in milliseconds.
 */
private const val TIMER_COLLAPSED_TIMEOUT_MS = 3000L

@Composable
fun TimerSettings(
    timerValue: TimerValue,
    onTimerSelected: (TimerValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val extendableOptionsState =
        rememberExtendableOptionsState(
            timeoutMs = TIMER_COLLAPSED_TIMEOUT_MS,
        )

    // First click expands the options, a click while expanded selects the value and collapses them
    val onFlashClick: (TimerValue) -> Unit = remember(extendableOptionsState, onTimerSelected) {
        {
            // The expanded flag is read at click time, so any tap on a collapsed row only expands
            // it and never reports a value, even if the tapped value differs from the current one.
            if (extendableOptionsState.isExtended) {
                // The row collapses before the callback runs, so the parent gets the new value
                // after the row is already set to close.
                extendableOptionsState.collasped()
                onTimerSelected(it)
            } else {
                extendableOptionsState.extend()
            }
        }
    }

    val extendableOptionsItems =
        timerValue.toSelectableOptionsItems(
            enabled = enabled,
            onClick = onFlashClick,
        )

    ExtendableOptions(
        modifier = modifier,
        items = extendableOptionsItems,
        extendableOptionsState = extendableOptionsState,
    )
}

/**
 * Entries are listed in reverse declaration order. With ONE as the receiver, only the ONE item has
 * isSelected true. All items share the same enabled flag and click handler.
 */
@Composable
private fun TimerValue.toSelectableOptionsItems(
    enabled: Boolean = true,
    onClick: (TimerValue) -> Unit = {},
): ImmutableList<ExtendableOptionsItem> =
    TimerValue.entries
        .reversed()
        .map {
            // The icon gets the selection flag so TimerIcon can tint itself differently when
            // selected.
            ExtendableOptionsItem(
                isSelected = (this == it),
                item = { isSelected: Boolean ->
                    TimerIcon(
                        timerValue = it,
                        enabled = enabled,
                        selected = isSelected,
                        onTimerClick = onClick,
                    )
                },
            )
        }.toImmutableList()

/**
 * Renders the picker in light and dark themes with ONE selected; the empty callback means the
 * selection never changes.
 */
@PreviewLightDark
@Composable
private fun TimerSettingsPreview() {
    AppTheme {
        Surface {
            TimerSettings(
                timerValue = TimerValue.ONE,
                onTimerSelected = {},
            )
        }
    }
}
