/*
 * Card-shaped shimmering placeholder. The box is clipped to the default Material card shape before
 * the shimmer and surface colour are applied, and a preview shows it in light and dark themes.
 */
package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.valentinilk.shimmer.shimmer

@Composable
fun CardLoading(modifier: Modifier = Modifier) {
    // Clipping first makes the shimmer and background follow the card's rounded corners instead of
    // a plain rectangle.
    Box(
        modifier
            .clip(CardDefaults.shape)
            .shimmer()
            .background(MaterialTheme.colorScheme.surfaceContainerHighest),
    )
}

@PreviewLightDark
@Composable
private fun CardLoadingPreview() {
    AppTheme {
        CardLoading()
    }
}
