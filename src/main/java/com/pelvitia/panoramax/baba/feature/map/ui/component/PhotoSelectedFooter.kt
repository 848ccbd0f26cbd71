/*
 * Renders a button whose only content is a camera icon and passes taps to the caller's onClick;
 * the preview wires a no-op handler inside AppTheme.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun PhotoSelectedFooter(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is passed unchanged, so size and placement are set by the caller.
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        Icon(Icons.Default.PhotoCamera, contentDescription = null)
    }
}

@Preview(showBackground = true)
@Composable
private fun PhotoSelectedFooterPreview() {
    AppTheme {
        PhotoSelectedFooter(onClick = {})
    }
}
