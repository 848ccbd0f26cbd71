/*
 * Shows a floating action button with an OpenStreetMap logo drawable on the theme background color
 * and calls the caller's onClick when pressed; the preview wraps it in AppTheme.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.map.ui.R

@Composable
fun IconOsmLinkButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // onClick goes in positionally as FloatingActionButton's first parameter, and the container
    // color replaces the default FAB color.
    FloatingActionButton(
        onClick,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_openstreetmap_logo_svgrepo_com),
            contentDescription = "OpenStreetMap",
        )
    }
}

@Preview
@Composable
private fun IconOsmLinkButtonPreview() {
    AppTheme {
        IconOsmLinkButton({}, Modifier)
    }
}
