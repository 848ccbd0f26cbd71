/*
 * Shows every focus mode as an icon inside an expandable options control, with the current mode
 * marked as selected. Every icon shares one tap handler that toggles the options state and, when
 * appropriate, reports the chosen mode to the caller. The options state is created with a 3000 ms
 * timeout value.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun FocusSettings(
    focusValue: FocusValue,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onFocusSelected: (FocusValue) -> Unit = {},
) {
    val extendableOptionsState = rememberExtendableOptionsState(FOCUS_COLLAPSED_TIMEOUT_MS)
    // A tap on the collapsed options extends them; a tap while extended selects the value and collapses.
    val onFocusClick: (FocusValue) -> Unit = remember(extendableOptionsState, onFocusSelected) {
        {
            // While collapsed, the tapped value is ignored, so even the currently shown icon only
            // extends the options.
            if (extendableOptionsState.isExtended) {
                extendableOptionsState.collasped()
                onFocusSelected(it)
            } else {
                extendableOptionsState.extend()
            }
        }
    }
    ExtendableOptions(
        modifier = modifier,
        items = focusValue.toSelectableOptionsItems(
            enabled = enabled, onClick = onFocusClick,
        ),
        extendableOptionsState = extendableOptionsState,
    )
}

@PreviewLightDark
@Composable
private fun FocusSettingsPreview() {
    AppTheme {
        // Uses the default no-op callback, so taps here only change the extended state.
        FocusSettings(focusValue = FocusValue.AUTO)
    }
}

@Composable
private fun FocusValue.toSelectableOptionsItems(
    enabled: Boolean = true,
    onClick: ((FocusValue) -> Unit) = {},
): ImmutableList<ExtendableOptionsItem> {
    // Entries are listed in reverse declaration order, and isSelected marks the one equal to the
    // receiver. Each icon's tint comes from the flag that ExtendableOptions passes into the item
    // lambda (it), not directly from isSelected.
    return FocusValue.entries
        .reversed()
        .map { focusValue ->
            ExtendableOptionsItem(
                isSelected = this == focusValue,
                item = {
                    FocusIcon(
                        focusValue = focusValue,
                        selected = it,
                        enabled = enabled,
                        onFocusClick = onClick,
                    )
                },
            )
        }
        .toImmutableList()
}

/**
 * 3000 ms, that is three seconds, handed to rememberExtendableOptionsState.
 */
private const val FOCUS_COLLAPSED_TIMEOUT_MS: Long = 3000
