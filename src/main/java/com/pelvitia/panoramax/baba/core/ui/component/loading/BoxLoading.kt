/*
 * Shimmering placeholder box filled with the theme's highest surface container colour, sized and
 * shaped only by the caller's modifier; a preview renders it in light and dark themes.
 */
package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.valentinilk.shimmer.shimmer

@Composable
fun BoxLoading(modifier: Modifier = Modifier) {
    // Background comes after shimmer in the chain, so the filled area is what shimmers.
    Box(
        modifier.shimmer()
            .background(MaterialTheme.colorScheme.surfaceContainerHighest),
    )
}

@PreviewLightDark
@Composable
private fun BoxLoadingPreview() {
    AppTheme {
        BoxLoading()
    }
}
