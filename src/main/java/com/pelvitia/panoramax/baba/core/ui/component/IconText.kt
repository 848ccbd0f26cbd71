/*
 * Draws a small icon followed by a line of text in one horizontal row, with a preview that renders
 * the pair inside the app theme. The icon and text are centred vertically against each other, and
 * the caller's modifier applies to the whole row rather than to either child.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun IconText(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    paddingIconEnd: Dp = 12.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription lets accessibility services skip the icon and read only the
        // text. Padding comes before size, so the gap sits outside the 20 dp icon box: by default
        // the icon takes 20 + 12 = 32 dp of width.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .padding(end = paddingIconEnd)
                .size(20.dp)
        )
        Text(
            text = text,
            style = style
        )
    }
}

@Preview()
@Composable
private fun IconTextPreview() {
    AppTheme {
        IconText(icon = Icons.Default.Info, text = "Some text")
    }
}
