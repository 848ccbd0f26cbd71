/*
 * Shows the camera flash choice as an expandable row of flash icons, one per FlashValue, built on
 * ExtendableOptions. A tap on a collapsed row only opens it. A tap on an open row closes it and
 * passes the tapped value to the caller.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Timeout in milliseconds (3000, three seconds) given to the expandable options state.
 */
private const val FLASH_COLLAPSED_TIMEOUT_MS = 3000L

@Composable
fun FlashSettings(
    flashValue: FlashValue,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onFlashSelected: (FlashValue) -> Unit = {},
) {
    val extendableOptionsState = rememberExtendableOptionsState(timeoutMs = FLASH_COLLAPSED_TIMEOUT_MS)
    // The first tap only opens the row, so changing the flash mode always takes two taps.
    val onFlashClick: (FlashValue) -> Unit = {
        if (extendableOptionsState.isExtended) {
            // The row collapses before the caller hears of the new value.
            extendableOptionsState.collasped()
            onFlashSelected(it)
        } else {
            extendableOptionsState.extend()
        }
    }
    ExtendableOptions(
        modifier = modifier,
        items = flashValue.toSelectableOptionsItems(enabled, onFlashClick),
        extendableOptionsState = extendableOptionsState,
    )
}

/**
 * Makes one item per FlashValue, in reverse declaration order. Only the entry equal to the
 * receiver is marked selected.
 */
@Composable
private fun FlashValue.toSelectableOptionsItems(
    enabled: Boolean = true,
    onClick: (FlashValue) -> Unit = {},
): ImmutableList<ExtendableOptionsItem> =
    FlashValue.entries.reversed().map { flashValue ->
        ExtendableOptionsItem(this == flashValue) {
            FlashIcon(
                flashValue = flashValue,
                selected = it,
                enabled = enabled,
                onFlashClick = onClick,
            )
        }
    }.toImmutableList()

@Preview(name = "flash settings")
@Composable
@Suppress("UnusedPrivateMember")
private fun FlashSettingsPreview() {
    AppTheme {
        FlashSettings(flashValue = FlashValue.AUTO)
    }
}
