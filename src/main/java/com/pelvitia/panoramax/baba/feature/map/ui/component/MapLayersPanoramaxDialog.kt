/*
 * Shows a modal dialog where the user picks which map layers are visible and sets three separate
 * options. The layer checkboxes edit a local state set seeded from mapLayers. That set reaches
 * onLayersPanoramaxVisibleChanged only when the confirm button is pressed, and dismissing the
 * dialog calls onClose and drops those edits. The three switches keep no local state: each shows
 * the value passed in and reports taps straight to its callback, so the caller must pass back the
 * new value for a switch to move.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateSetOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.model.MapLayerUiModel
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableSet

@Composable
fun MapLayersPanoramaxDialog(
    mapLayers: ImmutableSet<MapLayerUiModel>,
    onLayersPanoramaxVisibleChanged: (ImmutableSet<MapLayerUiModel>) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    osmLinkButtonVisible: Boolean = true,
    osmEvChargingTheme: Boolean = false,
    onOsmLinkButtonVisibleChanged: (Boolean) -> Unit = {},
    onOsmEvChargingThemeChanged: (Boolean) -> Unit = {},
    photoAnnotation: Boolean = false,
    onPhotoAnnotationChanged: (Boolean) -> Unit = {},
) {
    // Keyed on mapLayers, so a new input set from the caller discards unconfirmed checkbox edits
    // and reseeds the copy; while the key stays equal, edits survive recomposition. A snapshot
    // state set makes the add and remove calls in the checkbox callbacks trigger recomposition.
    val selectedMapLayersVisible = remember(mapLayers) {
        mutableStateSetOf<MapLayerUiModel>().apply {
            addAll(mapLayers)
        }
    }

    // Back press or an outside tap only calls onClose; the pending layer selection is never
    // reported through this path.
    Dialog(onDismissRequest = { onClose() }) {
        // Width is clamped between 280 and 560 dp whatever the caller's modifier requests.
        Surface(
            modifier = modifier.sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
            ) {
                // Rows come from every enum entry in declaration order, not from mapLayers, so a
                // layer missing from the input still appears, just unchecked.
                MapLayerUiModel.entries.forEach { mapLayer ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(mapLayer.getTextResId()),
                            modifier = Modifier.weight(1f),
                        )

                        Checkbox(
                            checked = selectedMapLayersVisible.contains(mapLayer),
                            onCheckedChange = { checked ->
                                if (checked) {
                                    // Set semantics make a repeated add of the same layer a no-op.
                                    selectedMapLayersVisible.add(mapLayer)
                                } else {
                                    selectedMapLayersVisible.remove(mapLayer)
                                }
                            },
                        )
                    }
                }

                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

                Text(
                    text = stringResource(R.string.osm_link_options_title),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = MaterialTheme.typography.titleSmall,
                )

                // Each Triple holds a label resource, the current value and its callback, and
                // forEach destructures them. Adding an option means adding one Triple plus a
                // matching value and callback parameter pair.
                listOf(
                    Triple(
                        R.string.osm_link_option_button,
                        osmLinkButtonVisible,
                        onOsmLinkButtonVisibleChanged,
                    ),
                    Triple(
                        R.string.osm_link_option_ev,
                        osmEvChargingTheme,
                        onOsmEvChargingThemeChanged,
                    ),
                    Triple(
                        R.string.osm_link_option_annotation,
                        photoAnnotation,
                        onPhotoAnnotationChanged,
                    ),
                ).forEach { (textResId, isChecked, onChanged) ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(textResId),
                            modifier = Modifier.weight(1f),
                        )

                        // onChanged gets the requested value at once, but checked stays at
                        // isChecked until the caller recomposes with a new value.
                        Switch(
                            checked = isChecked,
                            onCheckedChange = onChanged,
                        )
                    }
                }

                // Sends an immutable copy of the checked layers, which is empty if every box is
                // cleared. onClose is not called here, so closing after confirm is left to the
                // caller.
                Button(
                    onClick = {
                        onLayersPanoramaxVisibleChanged(selectedMapLayersVisible.toImmutableSet())
                    },
                    modifier = Modifier,
                ) {
                    Text(text = stringResource(R.string.map_style_confirm))
                }
            }
        }
    }
}

/**
 * The when is used as an expression over the enum, so it must be exhaustive: a new MapLayerUiModel
 * entry will not compile until it gets a label here.
 */
private fun MapLayerUiModel.getTextResId(): Int {
    return when (this) {
        MapLayerUiModel.PANORAMAX -> R.string.map_data_meta_catalog
        MapLayerUiModel.USER_INSTANCE -> R.string.map_data_user_instance
        MapLayerUiModel.LOCAL -> R.string.map_data_local
    }
}

@Preview
@Composable
private fun MapLayersPanoramaxDialogPreview() {
    AppTheme {
        // Here PANORAMAX and LOCAL start checked and USER_INSTANCE unchecked; all three switches
        // use their default values and no-op callbacks.
        MapLayersPanoramaxDialog(
            modifier = Modifier,
            mapLayers = persistentSetOf(
                MapLayerUiModel.PANORAMAX,
                MapLayerUiModel.LOCAL,
            ),
            onLayersPanoramaxVisibleChanged = {},
            onClose = {},
        )
    }
}
