/*
 * Draws a stateless icon button with a play icon that hands each click straight to the caller's
 * onClick. Its fill is the theme's primary container color. The colors are read from
 * MaterialTheme, so they follow whatever AppTheme or surrounding theme is in place.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PlayArrow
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
 * Button for starting a new photo sequence, drawn in the primary container colors.
 */
@Composable
fun NewSequenceButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the enabled colors are set here; the disabled colors and the enabled flag keep the
    // IconButtonDefaults and IconButton defaults.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        // The button has no visible text, so the icon carries the accessibility label from
        // camera_new_sequence_a11y.
        Icon(
            imageVector = Icons.Outlined.PlayArrow,
            contentDescription = stringResource(id = R.string.camera_new_sequence_a11y),
        )
    }
}

@Preview
@Composable
private fun NewSequenceButtonPreview() {
    AppTheme {
        NewSequenceButton(onClick = {})
    }
}
