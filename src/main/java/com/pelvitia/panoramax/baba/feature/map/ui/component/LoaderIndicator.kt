/*
 * Shows a small circular progress spinner on a rounded card that fades in and out as visible
 * changes, and the content leaves composition once the fade-out ends; the preview shows it visible
 * inside a 100 dp box.
 */
package com.pelvitia.panoramax.baba.feature.map.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun LoaderIndicator(visible: Boolean, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The corner radius of 20 dp is half the 40 dp size, so the card renders as a circle.
        Card(
            colors = CardDefaults.elevatedCardColors(),
            shape = RoundedCornerShape(20.dp),
            modifier = Modifier.size(40.dp)
        ) {
            // The card's 40 dp limit minus 8 dp of padding on each side leaves 24 dp, so the later
            // size(40.dp) is clamped and the spinner draws at about 24 dp.
            CircularProgressIndicator(
                strokeWidth = 4.dp,
                modifier = Modifier
                    .padding(8.dp)
                    .size(40.dp),
            )
        }
    }

}


@Preview
@Composable
private fun LoaderIndicatorPreview() {
    AppTheme {
        Box(modifier = Modifier.size(100.dp)) {
            LoaderIndicator(
                true
            )
        }
    }
}
