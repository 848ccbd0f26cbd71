/*
 * Circular shimmering placeholder in the surface container colour, sized by the caller's modifier,
 * with a light and dark preview.
 */
package com.pelvitia.panoramax.baba.core.ui.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.valentinilk.shimmer.shimmer

@Composable
fun CircleLoading(modifier: Modifier = Modifier) {
    // CircleShape rounds corners by half the smaller side, so a 40x40 box becomes a circle and an
    // 80x40 box becomes a pill.
    Box(
        modifier
            .clip(CircleShape)
            .shimmer()
            .background(MaterialTheme.colorScheme.surfaceContainerHighest),
    )
}

@PreviewLightDark
@Composable
private fun CircleLoadingPreview() {
    AppTheme {
        CircleLoading()
    }
}
