/*
 * Icon-only button that shows the upload icon and calls onClick when pressed, with its colors
 * taken from the current theme's background and onBackground.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.icon.AppIcons
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun UploadFileIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        ),
    ) {
        // The null contentDescription gives screen readers no label from the icon itself.
        Icon(imageVector = AppIcons.upload, contentDescription = null)
    }
}

@PreviewLightDark
@Composable
private fun UploadFileIconButtonPreview() = AppTheme {
    UploadFileIconButton(
        onClick = {},
    )
}
