/*
 * Draws a stateless panorama icon button in the theme's secondary container colors and forwards
 * each click to onClick. Besides the callback, its only input is rotationDegrees, which is never
 * drawn. It goes only into the icon's spoken description, so the label follows whatever angle the
 * caller passes on each recomposition.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Panorama
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Button for a panorama capture.
 *
 * [rotationDegrees] is surfaced via the accessibility contentDescription.
 */
@Composable
fun PanoramaButton(rotationDegrees: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
        ),
    ) {
        // rotationDegrees is passed as a format argument to camera_panorama_a11y. With the
        // preview's 90, the resource is formatted with the integer 90, and a changed value makes
        // the string be read again on recomposition.
        Icon(
            imageVector = Icons.Outlined.Panorama,
            contentDescription = stringResource(
                id = R.string.camera_panorama_a11y,
                rotationDegrees,
            ),
        )
    }
}

@Preview
@Composable
private fun PanoramaButtonPreview() {
    AppTheme {
        PanoramaButton(rotationDegrees = 90, onClick = {})
    }
}
