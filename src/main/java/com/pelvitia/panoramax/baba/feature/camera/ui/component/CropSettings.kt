/*
 * Shows the current crop ratio as a collapsible group of options built on ExtendableOptions. A tap
 * while the group is collapsed only extends it; a tap while it is extended collapses it and passes
 * the tapped value to onCropSelected. One state object from rememberExtendableOptionsState is
 * shared by the click lambda and ExtendableOptions, so both read the same extended flag.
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
 * Selector for the photo frame's crop ratio: a single icon that expands into the three ratio
 * options, auto-collapsing after [CROP_COLLAPSED_TIMEOUT_MS].
 */
@Composable
fun CropSettings(
    cropValue: CropValue,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCropSelected: (CropValue) -> Unit = {},
) {
    val extendableOptionsState = rememberExtendableOptionsState(CROP_COLLAPSED_TIMEOUT_MS)
    // Keyed on the state and the callback, so the same lambda is kept across recompositions until
    // one of them changes.
    val onCropClick =
        remember(extendableOptionsState, onCropSelected) {
            { value: CropValue ->
                if (extendableOptionsState.isExtended) {
                    // A tap while extended reports the tapped value, which can differ from
                    // cropValue; the parent has to feed it back in as cropValue for the selection
                    // to change.
                    extendableOptionsState.collasped()
                    onCropSelected(value)
                } else {
                    extendableOptionsState.extend()
                }
            }
        }

    ExtendableOptions(
        modifier = modifier,
        items = cropValue.toSelectableOptionsItems(enabled, onCropClick),
        extendableOptionsState = extendableOptionsState,
    )
}

@Composable
private fun CropValue.toSelectableOptionsItems(
    enabled: Boolean = true,
    onClick: (CropValue) -> Unit = {},
): ImmutableList<ExtendableOptionsItem> {
    // The entries are reversed, so the options run STANDARD, WIDE, FULL, and only the entry equal
    // to the receiver is marked selected.
    return CropValue.entries
        .reversed()
        .map { value ->
            ExtendableOptionsItem(
                isSelected = this == value,
                item = {
                    CropIcon(
                        cropValue = value,
                        selected = it,
                        enabled = enabled,
                        onCropClick = onClick,
                    )
                },
            )
        }
        .toImmutableList()
}

/**
 * 3000 ms, so the expanded options collapse after three seconds.
 */
private const val CROP_COLLAPSED_TIMEOUT_MS = 3000L

@PreviewLightDark
@Composable
private fun CropSettingsPreview() {
    AppTheme {
        CropSettings(cropValue = CropValue.STANDARD)
    }
}
