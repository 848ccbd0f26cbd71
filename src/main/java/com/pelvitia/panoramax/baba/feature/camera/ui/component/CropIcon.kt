package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Button selecting the screen ratio.
 *
 * @param cropValue Target crop value.
 * @param modifier [Modifier] to be applied to the CropIcon.
 * @param selected Define if the button is selected.
 * @param enabled Define if the button is enabled.
 * @param onCropClick Called when the users click on the button.
 */
@Composable
fun CropIcon(
    cropValue: CropValue,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
    enabled: Boolean = true,
    onCropClick: (CropValue) -> Unit,
) {
    // Disabled colors repeat the enabled ones, so disabling the button keeps the selected or
    // unselected look instead of dimming it.
    val colors = IconButtonDefaults.iconButtonColors(
        containerColor = Color.Transparent,
        contentColor = if (selected) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.secondary
        },
        disabledContainerColor = Color.Transparent,
        disabledContentColor = if (selected) {
            MaterialTheme.colorScheme.onPrimaryContainer
        } else {
            MaterialTheme.colorScheme.secondary
        },
    )

    // This is keyed on both inputs, so the click lambda stays the same instance across
    // recompositions and still forwards the current cropValue.
    val onClick = remember(cropValue, onCropClick) {
        { onCropClick(cropValue) }
    }

    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    ) {
        Icon(
            imageVector = cropValue.imageVector,
            contentDescription = stringResource(id = cropValue.descriptionResId),
            modifier = Modifier,
        )
    }
}

@Preview
@Composable
private fun CropIconPreview() {
    AppTheme {
        // selected and enabled default to true, so the preview shows the active, clickable look.
        CropIcon(
            cropValue = CropValue.STANDARD,
            onCropClick = {},
        )
    }
}
