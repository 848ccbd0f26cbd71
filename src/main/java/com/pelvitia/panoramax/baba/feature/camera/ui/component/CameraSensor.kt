/*
 * Shows the available camera sensors as an extendable list of icons and reports the one the user
 * picks. The composable creates an ExtendableOptionsState with a fixed timeout and wraps selection
 * in a click handler driven by that state. It then turns each CameraSensorValue into an
 * ExtendableOptionsItem in reversed order and hands the items to ExtendableOptions. The same state
 * object is shared by the handler and ExtendableOptions, so both see the same extended or
 * collapsed flag. A separate CameraSensor data class groups a sensor's id, intrinsic zoom ratio,
 * flash availability and extension modes.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Data-class equality compares all four properties, including the order of the extensions list.
 */
data class CameraSensor(
    val intrinsicZoomRatio: Float,
    val cameraId: String,
    val hasFlashUnit: Boolean,
    val extensions: List<CameraExtensionMode>,
)

@Composable
fun CameraSensor(
    cameraSensorValue: CameraSensorValue,
    cameraSensorValues: ImmutableList<CameraSensorValue>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCameraSensorSelected: (CameraSensorValue) -> Unit = { },
) {
    // The 3000 ms constant CAMERA_SENSOR_COLLAPSED_TIMEOUT_MS is passed as the timeout.
    val extendableOptionsState = rememberExtendableOptionsState(timeoutMs = CAMERA_SENSOR_COLLAPSED_TIMEOUT_MS)
    // A click on a collapsed list only extends it; a click on an extended list selects the sensor.
    val onCameraSensorClick = remember(extendableOptionsState, onCameraSensorSelected) {
        { cameraSensor: CameraSensorValue ->
            if (extendableOptionsState.isExtended) {
                // Collapsing before forwarding the choice closes the list on the same click that
                // picks the sensor.
                extendableOptionsState.collasped()
                onCameraSensorSelected(cameraSensor)
            } else {
                extendableOptionsState.extend()
            }
        }
    }
    // Rebuilt on every recomposition, so a new selection or enabled flag reaches every icon at
    // once.
    val selectableOptionsList = cameraSensorValues.toSelectableOptionsItems(
        selected = cameraSensorValue,
        enabled = enabled,
        onClick = onCameraSensorClick,
    )

    ExtendableOptions(
        modifier = modifier,
        items = selectableOptionsList,
        extendableOptionsState = extendableOptionsState,
    )
}

/**
 * Items come out in reverse order of the input list. Each is selected only if it equals the
 * selected value, so a value outside the list marks none. One enabled flag and one click handler
 * are shared by all icons.
 */
@Composable
private fun List<CameraSensorValue>.toSelectableOptionsItems(
    selected: CameraSensorValue,
    enabled: Boolean = true,
    onClick: (CameraSensorValue) -> Unit = { },
): ImmutableList<ExtendableOptionsItem> = this
    .reversed()
    .map { cameraSensor ->
        ExtendableOptionsItem(
            isSelected = selected == cameraSensor,
            item = { isSelected ->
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

@PreviewLightDark
@Composable
private fun CameraSensorPreview() {
    AppTheme {
        // CameraSensorValue is an enum, so the preview lists every sensor value.
        CameraSensor(
            modifier = Modifier,
            cameraSensorValue = CameraSensorValue.STANDARD,
            cameraSensorValues = enumValues<CameraSensorValue>().asList().toImmutableList(),
            onCameraSensorSelected = { },
        )
    }
}
