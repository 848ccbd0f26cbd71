/*
 * Holds two reusable composable lambdas: a centered confirm label for a row slot, and a
 * MapStyleDialog filled with fixed sample data whose callbacks do nothing.
 */
@file:Suppress("PrivateModule")

package com.pelvitia.panoramax.baba.core.ui.component.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import kotlinx.collections.immutable.persistentListOf

/**
 * Being a RowScope extension, this can only be passed where row content is expected; fillMaxWidth
 * with centered text keeps the label centered across the whole row.
 */
internal val mapStyleConfirmLambda: @Composable RowScope.() -> Unit =  {
    Text(
        text = stringResource(R.string.map_style_confirm),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}
/**
 * LIBERTY is both the selected style and the first of the two listed entries, so the dialog shows
 * a listed style as chosen; the empty callbacks mean picking or dismissing changes nothing.
 */
internal val mapStyleDialogLambda: @Composable () -> Unit =  {
    val style: MapStyle = MapStyle.LIBERTY
    MapStyleDialog(
        mapStyle = style,
        mapStyles = persistentListOf(
            MapStyle.LIBERTY,
            MapStyle.OPEN_STREET_MAP,
        ),
        onMapStyleChange = {},
        onDismissRequest = {},
    )
}
