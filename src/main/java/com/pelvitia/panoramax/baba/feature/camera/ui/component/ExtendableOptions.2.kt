package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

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

@NightDayPreview
@Composable
private fun ExtendableOptionsPreview() {
    // Only ZOOM_2X is selected, so the collapsed preview shows one option.
    val enumToImmutableList = ZoomLevel.entries.toPersistentList()

    AppTheme {
        Scaffold {
            ExtendableOptions(
                items = enumToImmutableList.map {
                    ExtendableOptionsItem(
                        isSelected = it == ZoomLevel.ZOOM_2X,
                        item = {
                            ZoomLevelOption(
                                isSelected = it,
                                zoomLevel = ZoomLevel.ZOOM_2X,
                                onClick = {

                                })
                        }
                    )
                }.toPersistentList()
            )
        }

    }
}
