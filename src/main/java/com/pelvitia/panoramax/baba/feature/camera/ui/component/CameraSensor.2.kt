package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CameraSensor(
    cameraSensorValue: CameraSensorValue,
    cameraSensorValues: ImmutableList<CameraSensorValue>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCameraSensorSelected: (CameraSensorValue) -> Unit = { },
) {
    // The 3000 ms constant CAMERA_SENSOR_COLLAPSED_TIMEOUT_MS is passed as initCollasped.
    val extendableOptionsState = rememberExtendableOptionsState(initCollasped = CAMERA_SENSOR_COLLAPSED_TIMEOUT_MS)
    // A click on a collapsed list only extends it; a click on an extended list selects the sensor.
    val onCameraSensorClick = remember(extendableOptionsState, onCameraSensorSelected) {
        { cameraSensor: CameraSensorValue ->
            if (extendableOptionsState.isExtended()) {
                // Collapses before reporting the choice, so the list is already closed when the
                // caller reacts.
                extendableOptionsState.collasped()
                onCameraSensorSelected(cameraSensor)
            } else {
                extendableOptionsState.extend()
            }
        }
    }
    val selectableOptionsList = cameraSensorValues.toSelectableOptionsItems(
        selected = cameraSensorValue,
        enabled = enabled,
        onClick = onCameraSensorClick,
    )

    ExtendableOptions(
        modifier = modifier,
        options = selectableOptionsList,
        state = extendableOptionsState,
    )
}

@Composable
private fun List<CameraSensorValue>.toSelectableOptionsItems(
    selected: CameraSensorValue,
    enabled: Boolean = true,
    onClick: (CameraSensorValue) -> Unit = { },
): ImmutableList<ExtendableOptionsItem> = this
    .reversed()
    .map { cameraSensor ->
        ExtendableOptionsItem(
            selected = selected == cameraSensor,
            content = { isSelected ->
                CameraSensorIcon(
                    cameraSensorValue = cameraSensor,
                    selected = isSelected,
                    enabled = enabled,
                    onCameraSensorClick = onClick,
                )
            },
        )
    }
    .toImmutableList()

private const val CAMERA_SENSOR_COLLAPSED_TIMEOUT_MS = 3000L

@ThemePreviews
@Composable
private fun CameraSensorPreview() {
    AppTheme {
        CameraSensor(
            modifier = Modifier,
            cameraSensorValue = CameraSensorValue.Sd,
            cameraSensorValues = enumValues<CameraSensorValue>().asList().toImmutableList(),
            onCameraSensorSelected = { },
        )
    }
}
