/*
 * Shows a position such as "3 / 12" as a small label on a rounded, filled background, with a
 * preview wrapped in the app theme.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun Indicator(
    currentItem: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    backgroundColor: Color = MaterialTheme.colorScheme.primaryContainer
) {
    // Background is applied before padding, so the fill also covers the 2 dp horizontal and 1 dp
    // vertical padding around the text. The numbers are printed unchanged, so a zero or
    // out-of-range value appears as given; the preview's 1 and 10 read "1 / 10".
    Text(
        text = "$currentItem / $itemCount",
        modifier = modifier
            .background(backgroundColor, shape = RoundedCornerShape(4.dp))
            .padding(PaddingValues(horizontal = 2.dp, vertical = 1.dp)),
        textAlign = TextAlign.Center,
        style = style
    )
}

@Composable
@Preview()
private fun IndicatorPreview() {
    AppTheme {
        Indicator(currentItem = 1, itemCount = 10)
    }
}
