/*
 * Lets the user pick one map style from a list in a dialog. The pick lives in local state seeded
 * from mapStyle. Rows and radio buttons only change that local state, and nothing leaves the
 * dialog until the confirm button passes the pick to onMapStyleChange. Each style's text comes
 * from the map library's string resources through label.
 */
package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import kotlinx.collections.immutable.ImmutableList

/**
 * Lists [mapStyles] with [mapStyle] selected. Picking a row only moves the selection; the confirm
 * button reports the selected style to [onMapStyleChange]. Closing is left to the caller.
 */
@Composable
fun MapStyleDialog(
    mapStyle: MapStyle,
    mapStyles: ImmutableList<MapStyle>,
    onMapStyleChange: (MapStyle) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on mapStyle: when the caller passes a new current style, any unconfirmed pick is
    // dropped and the selection starts again from that style.
    var selectedStyle by remember(mapStyle) { mutableStateOf(mapStyle) }
    Dialog(onDismissRequest = onDismissRequest) {
        // Width stays between 280 and 560 dp, and height follows the content.
        Surface(
            modifier = modifier.sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(modifier = Modifier.padding(24.dp)) {
                // Each entry of mapStyles becomes a row, in list order. An empty list leaves only
                // the confirm button, which then reports the unchanged mapStyle.
                mapStyles.forEach { style ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = style == selectedStyle,
                                onClick = { selectedStyle = style },
                                role = Role.RadioButton,
                            )
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onClick is null because the whole row is the selectable target, so each
                        // option has a single touch and accessibility node.
                        RadioButton(selected = style == selectedStyle, onClick = null)
                        Text(text = style.label(), modifier = Modifier.padding(start = 16.dp))
                    }
                }
                // Passes selectedStyle even when it equals mapStyle, so confirming without a
                // change still calls onMapStyleChange.
                Button(
                    onClick = { onMapStyleChange(selectedStyle) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    content = mapStyleConfirmLambda,
                )
            }
        }
    }
}

/**
 * The style's display name from the map library's strings.
 */
@Composable
private fun MapStyle.label(): String =
    when (this) {
        // The when covers every library style, so a new constant fails to compile until it gets a
        // label here.
        MapStyle.LIBERTY -> stringResource(R.string.style_liberty)
        MapStyle.OPEN_STREET_MAP -> stringResource(R.string.style_open_street_map)
        MapStyle.OPEN_TOPO_MAP -> stringResource(R.string.style_open_topo_map)
        MapStyle.CYCLOSM -> stringResource(R.string.style_cyclosm)
        MapStyle.IGN_SATELLITE -> stringResource(R.string.style_ign_satellite)
        MapStyle.IGN_SCAN -> stringResource(R.string.style_ign_scan)
    }
