/*
 * Renders a close icon button that forwards taps straight to the caller's onClick. Its container
 * and icon colours come from the current MaterialTheme scheme.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * Icon button used to close a bottom sheet.
 *
 * @param onClick invoked when the button is tapped.
 */
@Composable
fun CloseBottomSheetButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These colours replace the default icon-button colours: a surfaceContainer backing with an
    // onSurface glyph.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            contentColor = MaterialTheme.colorScheme.onSurface
        )
    ) {
        // With a null contentDescription, accessibility services treat this glyph as decorative.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null
        )
    }
}

@Preview
@Composable
private fun CloseBottomSheetButtonPreview() {
    // Previews the button inside AppTheme with a no-op click.
    AppTheme {
        CloseBottomSheetButton(onClick = {})
    }
}
