/*
 * Draws a Material 3 icon button that shows a layers drawable on the theme's background color and
 * passes taps to the caller's onClick; the preview renders it inside AppTheme with a no-op
 * handler.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.R

@Composable
fun IconMapDataButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the container color is overridden, and other colors stay at IconButtonDefaults values;
    // the caller's modifier is passed through unchanged to set size and placement.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
    ) {
        Icon(
            painter = painterResource(R.drawable.baseline_layers_24),
            contentDescription = ""
        )
    }
}

@Preview
@Composable
private fun IconMapDataButtonPreview() {
    AppTheme {
        IconMapDataButton({}, Modifier)
    }
}
