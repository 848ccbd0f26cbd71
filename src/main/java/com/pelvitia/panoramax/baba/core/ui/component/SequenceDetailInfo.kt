/*
 * Renders a sequence's summary as a vertical stack: a single-line name with an optional edit
 * button, then an optional date row and an optional photo-count row, each shown only when its
 * value is non-null. Callers style each row separately, and every style defaults to the ambient
 * text style.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.extension.toDisplay
import com.pelvitia.panoramax.baba.core.ui.format.formatDateTimeMediumMedium
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import kotlin.time.Instant

@Composable
fun SequenceDetailInfo(
    name: String,
    modifier: Modifier = Modifier,
    nameStyle: TextStyle = LocalTextStyle.current,
    firstPhotoTakenAt: Instant? = null,
    firstPhotoTakenAtStyle: TextStyle = LocalTextStyle.current,
    numberOfPhotoStyle: TextStyle = LocalTextStyle.current,
    numberOfPhoto: Int? = null,
    canEditName: Boolean = false,
    onEditNameClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the name all row width left after the edit button. With wrapping
            // off and one line allowed, a long name ends in an ellipsis instead of pushing the
            // button out of view.
            Text(
                modifier = Modifier.weight(1f),
                text = name,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = nameStyle,
            )

            if (canEditName) {
                EditIconButton(onEditNameClick)
            }
        }
        // A null date skips the whole row rather than showing an empty label.
        firstPhotoTakenAt?.let {
            IconText(
                icon = Icons.Outlined.DateRange,
                text = it.formatDateTimeMediumMedium(true),
                style = firstPhotoTakenAtStyle,
            )
        }
        // Only null hides this row, so a count of zero still appears, formatted by toDisplay.
        numberOfPhoto?.let {
            IconText(
                icon = Icons.Outlined.PhotoCamera,
                text = it.toDisplay(),
                style = numberOfPhotoStyle,
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000, apiLevel = 34)
@Composable
private fun SequenceDetailInfoPreview() {
    AppTheme {
        // The long accented name exercises the ellipsis next to the edit button.
        SequenceDetailInfo(
            numberOfPhoto = 1236,
            firstPhotoTakenAt = Instant.DISTANT_PAST,
            name =
                "Très très très très très très long titre d'une séquence qui nécessite d'être content",
            canEditName = true,
        )
    }
}
