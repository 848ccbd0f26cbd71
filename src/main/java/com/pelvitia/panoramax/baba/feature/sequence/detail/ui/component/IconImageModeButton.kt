/*
 * A stateless icon button that shows a 360 icon when is360 is true and a flat image icon
 * otherwise, and reports taps through onClick. The button keeps no mode of its own, so the icon
 * only changes when the caller passes a new is360.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined._360
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun IconImageModeButton(
    is360: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The container uses the theme background and the icon uses onBackground, so the icon
    // contrasts with its fill in both light and dark themes.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        )
    ) {
        // The content description is one fixed string whichever icon is shown.
        Icon(
            imageVector = if (is360) Icons.AutoMirrored.Outlined._360 else Icons.Outlined.Image,
            contentDescription = stringResource(R.string.sequence_detail_photo_direction_button_a11y)
        )
    }
}

/**
 * Previews the 360 state in both light and dark themes.
 */
@PreviewLightDark
@Composable
private fun IconImageModeButtonPreview() {
    AppTheme {
        IconImageModeButton(
            is360 = true,
            onClick = {}
        )
    }
}
