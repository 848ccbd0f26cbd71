/*
 * Previews ExtendableOptions with three icon-button items that share one state object and one
 * remembered selection index. Each button's click first calls toggle on the shared state, then
 * stores its own position as the selection, so the list rebuilt on recomposition marks that item
 * as selected.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * Shows every item while extended; when collapsed only selected items remain, so with one selected
 * item the row shrinks to just that item.
 */
@Composable
fun ExtendableOptions(
    modifier: Modifier = Modifier,
    items: ImmutableList<ExtendableOptionsItem> = persistentListOf(),
    extendableOptionsState: ExtendableOptionsState = rememberExtendableOptionsState(),
) {
    Row(
        modifier =
            modifier
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

    ) {
        // Each item has its own AnimatedVisibility, so items enter and leave independently as the
        // state changes.
        items.forEach { option ->
            // Selected options stay visible while collapsed
            AnimatedVisibility(extendableOptionsState.isExtended || option.isSelected) {
                // The item draws itself from the selection flag passed here.
                option.item(option.isSelected)
            }
        }
    }
}

/**
 * remember has no keys, so timeoutMs and initialValue are read only on first composition and later
 * changes are ignored.
 */
@Composable
fun rememberExtendableOptionsState(
    timeoutMs : Long? = null,
    initialValue : ExtendableOptionsValue = ExtendableOptionsValue.COLLAPSED
): ExtendableOptionsState {
    val extendableOptionState : ExtendableOptionsState = remember {
        ExtendableOptionsState(timeoutMs, initialValue)
    }
    return extendableOptionState
}

@PreviewLightDark
@Composable
private fun ExtendableOptionsPreview() {
    // Only AUTO is selected, so the collapsed preview shows one option.
    val enumToImmutableList = FlashValue.entries.toPersistentList()

    AppTheme {
        Scaffold {
            ExtendableOptions(
                items = enumToImmutableList.map {
                    ExtendableOptionsItem(
                        isSelected = it == FlashValue.AUTO,
                        item = { isSelected ->
                            FlashIcon(
                                flashValue = it,
                                selected = isSelected,
                                onFlashClick = {
                                })
                        }
                    )
                }.toPersistentList()
            )
        }

    }
}

@Preview
@Composable
private fun ExtendableOptions() {
    AppTheme {
        // Kept across recompositions and starts at 0, so the first item is selected at first; each
        // item compares it with a different constant, so only one isSelected is true at a time.
        var selectedIndex by remember { mutableIntStateOf(0) }
        // Created once; every button's click lambda and the state argument refer to this same
        // instance.
        val extendableOptionsState = rememberExtendableOptionsState()
        // Tapping the Add button sets selectedIndex to 1, so after recomposition the first item's
        // isSelected becomes false and the second's becomes true.
        ExtendableOptions(
            items = persistentListOf(
                ExtendableOptionsItem(
                    isSelected = selectedIndex == 0,
                    item = {
                        IconButton(
                            onClick = {
                                extendableOptionsState.toggle()
                                selectedIndex = 0
                            },
                            content = { Icon(imageVector = Icons.Default.CalendarToday, contentDescription = null) }
                        )
                    },
                ),
                ExtendableOptionsItem(
                    isSelected = selectedIndex == 1,
                    item = {
                        IconButton(
                            onClick = {
                                extendableOptionsState.toggle()
                                selectedIndex = 1
                            },
                            content = { Icon(imageVector = Icons.Default.Add, contentDescription = null) }
                        )
                    },
                ),
                ExtendableOptionsItem(
                    isSelected = selectedIndex == 2,
                    item = {
                        IconButton(
                            onClick = {
                                extendableOptionsState.toggle()
                                selectedIndex = 2
                            },
                            content = { Icon(imageVector = Icons.Default.Check, contentDescription = null) }
                        )
                    },
                ),
            ),
            extendableOptionsState = extendableOptionsState,
        )
    }
}
