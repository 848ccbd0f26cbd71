/*
 * Renders a float value as centred text in a rounded tertiary-container badge. The value is
 * truncated to an Int and passed to formatDistance for its text, and the preview shows it in the
 * app theme.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.format.formatDistance

/**
 * Modifier order matters here: clip and background come before padding, so the fill also covers
 * the 4dp horizontal padding. defaultMinSize keeps a short label at least 24dp wide.
 */
@Composable
fun Accuracy( accuracy: Float, modifier: Modifier = Modifier) {
    Text(
        accuracy.toInt().formatDistance(),
        modifier =
            modifier
                .defaultMinSize(minWidth = 24.dp)
                .clip(CircleShape)
                .background(
                    MaterialTheme.colorScheme.tertiaryContainer,
                    CircleShape,
                ).padding(horizontal = 4.dp),
        color = MaterialTheme.colorScheme.onTertiaryContainer,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
@Preview
private fun AccuracyPreview() {
    AppTheme {
        // toInt truncates toward zero, so 240.123f reaches formatDistance as 240.
        Accuracy(240.123f)
    }
}
