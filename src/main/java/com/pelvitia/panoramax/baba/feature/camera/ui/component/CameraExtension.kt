/*
 * Shows the camera extension modes as a group of icons that can be extended or collapsed, and lets
 * the user pick one mode. Each mode becomes one item, and the item equal to the current mode is
 * flagged as selected. The items and one remembered extendable-options state go to
 * ExtendableOptions. Every icon click goes through a single handler, which reads that state's
 * isExtended flag to decide whether to select the mode or only extend the options.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun CameraExtension(
    cameraExtensionModeValue: CameraExtensionModeValue,
    cameraExtensionModeValues: ImmutableList<CameraExtensionModeValue>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCameraExtensionModeSelected: (CameraExtensionModeValue) -> Unit = {},
) {
    // The state is remembered across recompositions and is given the 3000 ms collapse timeout.
    val extendableOptionsState =
        rememberExtendableOptionsState(timeoutMs = CAMERA_EXTENSION_COLLAPSED_TIMEOUT_MS)

    // A click on the collapsed options only extends them; a click on the extended options selects a value
    val onCameraExtensionClick: (CameraExtensionModeValue) -> Unit = { cameraExtensionValue ->
        if (extendableOptionsState.isExtended) {
            // The state is collapsed before the selection is reported, so the next click on any
            // icon only extends the options again.
            extendableOptionsState.collasped()
            onCameraExtensionModeSelected(cameraExtensionValue)
        } else {
            extendableOptionsState.extend()
        }
    }

    // The items are built from the reversed list, so the modes NONE, HDR, NIGHT become items
    // NIGHT, HDR, NONE.
    val selectableItems = cameraExtensionModeValues.toSelectableOptionsItems(
        cameraExtensionModeValue,
        enabled,
        onCameraExtensionClick
    )
    ExtendableOptions(modifier, selectableItems, extendableOptionsState)
}

/**
 * Selection is decided by equality with the current mode, so a duplicated mode would give two
 * selected items. The item lambda draws its icon with the isSelected value it is given, not with
 * the value computed here.
 */
@Composable
private fun List<CameraExtensionModeValue>.toSelectableOptionsItems(
    selected: CameraExtensionModeValue,
    enabled: Boolean = true,
    onClick: (CameraExtensionModeValue) -> Unit = {},
) = reversed().map { cameraExtensionValue ->
    ExtendableOptionsItem(
        isSelected = selected == cameraExtensionValue,
        item = { isSelected ->
            CameraExtensionIcon(
                cameraExtensionValue,
                selected = isSelected,
                enabled = enabled,
                onCameraExtensionClick = onClick
            )
        }
    )
}.toImmutableList()

private const val CAMERA_EXTENSION_COLLAPSED_TIMEOUT_MS = 3000L

/**
 * Previews HDR selected among three modes, in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun CameraExtensionPreview() {
    AppTheme {
        CameraExtension(
            cameraExtensionModeValue = CameraExtensionModeValue.HDR,
            cameraExtensionModeValues = listOf(
                CameraExtensionModeValue.NONE,
                CameraExtensionModeValue.HDR,
                CameraExtensionModeValue.NIGHT
            ).toImmutableList(),
            modifier = Modifier
        )
    }
}
