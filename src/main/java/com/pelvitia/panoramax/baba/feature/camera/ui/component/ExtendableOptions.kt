/*
 * Previews ExtendableOptions with three icon-button items that share one state object and one
 * remembered selection index. Each button's click first calls toggle on the shared state, then
 * stores its own position as the selection, so the list rebuilt on recomposition marks that item
 * as selected.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.collections.immutable.persistentListOf

@PelvitiaPreview
@Composable
private fun ExtendableOptions() {
    Preview {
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
                    content = {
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
                    content = {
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
                    content = {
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
            state = extendableOptionsState,
        )
    }
}
