/*
 * Holds two composable lambdas. One shows the map style confirm string as centered, full-width
 * text in a row content slot. The other renders MapLayersPanoramaxDialog with an empty set and
 * no-op callbacks.
 */
@file:Suppress("ktlint:standard:function-naming")

package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.pelvitia.panoramax.baba.core.ui.R
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

internal object `ComposableSingletons$MapLayersPanoramaxDialogKt` {
    /**
     * The RowScope receiver lets this lambda be passed wherever row content is expected. Filling
     * the width keeps the centered text centered across the whole row.
     */
    internal val `lambda$_1042842151`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.map_style_confirm),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
            )
        }

    /**
     * The remembered no-op lambdas keep the same instances across recompositions.
     */
    internal val `lambda$1699179121`: @Composable () -> Unit =
        {
            MapLayersPanoramaxDialog(
                persistentSetOf(),
                remember { { _: ImmutableSet<*> -> } },
                remember { { } },
            )
        }
}
