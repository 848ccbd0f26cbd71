/*
 * Shows a photo count as centred text on a round tertiary-container badge, capping the shown value
 * when the count is large. The count chooses between a formatted capped resource string and the
 * count's own display form. The preview puts small, zero, over-cap and uncapped cases side by
 * side.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.extension.toDisplay
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

/**
 * This is the largest count shown as-is when limited: 10000 shows the capped string built from
 * 9999, while exactly 9999 still goes to toDisplay.
 */
private const val MAX_PHOTOS = 9999

@Composable
fun TotalPhotos(
    totalPhotos: Int,
    modifier: Modifier = Modifier,
    isLimited: Boolean = true
) {
    // The 24dp minimum width keeps short counts like 5 or 0 at least circle-wide, and the 4dp
    // horizontal padding keeps longer numbers off the rounded ends.
    Text(
        modifier = modifier
            .defaultMinSize(
                minWidth = 24.dp,
            )
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer, CircleShape)
            .padding(horizontal = 4.dp),
        text = when {
            // Both conditions must hold, so with isLimited false 99999 goes to toDisplay
            // unchanged.
            isLimited && totalPhotos > MAX_PHOTOS -> stringResource(
                R.string.common_more_photos,
                MAX_PHOTOS
            )

            else -> totalPhotos.toDisplay()
        },
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onTertiaryContainer,
        textAlign = TextAlign.Center
    )
}

@Preview
@Composable
private fun TotalPhotosPreview() {
    AppTheme {
        Row {
            TotalPhotos(totalPhotos = 5)
            TotalPhotos(totalPhotos = 0)
            TotalPhotos(totalPhotos = 99999)
            TotalPhotos(totalPhotos = 99999, isLimited = false)
        }
    }
}
