/*
 * Draws one photo thumbnail as a tappable tile with selection styling and corner status badges.
 * The image fills the Box. A tap goes straight to onClick. A long press first passes through a
 * wrapper that checks longClickEnabled and plays haptic feedback. When selected, the image is
 * inset inside a primaryContainer frame, and the badges move inward to match. Semantics are
 * replaced at the Box, so accessibility sees the whole tile as one button whose description
 * depends on missingLocation.
 */
package com.pelvitia.panoramax.baba.feature.sequence.detail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.CircleCheck
import com.pelvitia.panoramax.baba.core.ui.component.MissingLocationIcon
import com.pelvitia.panoramax.baba.core.ui.component.UploadFailedIcon
import com.pelvitia.panoramax.baba.core.ui.extension.conditional
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.sequence.detail.ui.model.PhotoDetailUiModel
import kotlin.time.Clock

@Composable
fun ThumbnailPhoto(
    photo: PhotoDetailUiModel,
    selected: Boolean,
    selectionMultipleEnable: Boolean,
    onClick: () -> Unit,
    longClickEnabled: Boolean,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read during composition, because a CompositionLocal cannot be read inside the click lambda
    // that uses it.
    val haptic = LocalHapticFeedback.current
    // Both strings are resolved here because stringResource is composable and the semantics block
    // below is not.
    val photoContentDescription = stringResource(R.string.sequence_detail_photo_a11y)
    val photoMissingLocationContentDescription = stringResource(R.string.sequence_detail_photo_missing_location_a11y)

    Box(
        modifier = modifier.clearAndSetSemantics {
            role = Role.Button
            contentDescription = if (photo.missingLocation) {
                photoMissingLocationContentDescription
            } else {
                photoContentDescription
            }
        }.graphicsLayer {
            // Renders the tile and its badges into one offscreen layer before drawing it to the
            // screen.
            compositingStrategy = CompositingStrategy.Offscreen
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered so the ripple's press state survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleIndication = ripple(bounded = true, color = Color.White)
        // Long click only triggers haptic feedback and the callback when enabled
        val handleLongClick = remember(haptic, longClickEnabled, onLongClick) {
            {
                // The remember keys rebuild this lambda when the flag or callback changes, so it
                // never acts on a stale longClickEnabled. When the flag is false, a long press is
                // still taken by combinedClickable, so it fires neither this callback nor onClick.
                if (longClickEnabled) {
                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick()
                }
            }
        }
        // contentDescription is null because the Box semantics already describe the tile. The
        // selection modifiers come before combinedClickable, so when selected, the 12dp padding
        // and rounded clip shrink the touch area and ripple to the inset image, while the
        // background fills the full tile as a frame.
        AsyncImage(
            model = photo.uriThumb,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .conditional(
                    selected,
                    Modifier
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(12.dp)
                        .clip(RoundedCornerShape(12.dp))
                )
                .combinedClickable(
                    interactionSource = interactionSource,
                    indication = rippleIndication,
                    onLongClick = handleLongClick,
                    onClick = onClick
                ),
            contentScale = ContentScale.Crop
        )
        // The check circle is shown only in multiple-selection mode and is placed TopStart, clear
        // of the TopEnd badges.
        if (selectionMultipleEnable) {
            CircleCheck(
                checked = selected,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp)
            )
        }
        // Badge indicating photo has no recorded GPS location
        if (photo.missingLocation) {
            // When selected, the padding is 12dp of frame inset plus 4dp, so the badge keeps the
            // same 4dp margin from the image edge in both states.
            MissingLocationIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(if (selected) 14.dp else 4.dp)
            )
        }
        // Badge indicating photo is linked to OSM
        if (photo.isLinkedToOsm) {
            // The background is painted before the inner 2dp padding, so the circle behind the
            // 18dp icon is 22dp across.
            Icon(
                imageVector = Icons.Outlined.Link,
                contentDescription = stringResource(R.string.osm_link_linked_a11y),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(if (selected) 14.dp else 4.dp)
                    .background(
                        color = MaterialTheme.colorScheme.background,
                        shape = CircleShape
                    )
                    .padding(2.dp)
                    .size(18.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // Badge indicating photo upload failed
        if (photo.isFailedUpload) {
            // Shares the TopEnd slot with the missing-location badge. If both flags are true, this
            // one is drawn later in the Box and sits on top.
            UploadFailedIcon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(if (selected) 14.dp else 4.dp)
            )
        }
    }
}

@Preview
@Composable
private fun ThumbnailPhotoPreview() {
    AppTheme {
        // Shows the selected frame without a check circle, since multiple selection is off, and
        // with long click disabled.
        ThumbnailPhoto(
            photo = PhotoDetailUiModel(
                id = "test",
                createDate = Clock.System.now(),
                uriHd = "",
                uriThumb = "",
                location = null,
                direction = 0f,
                is360 = false,
                isFailedUpload = false,
            ),
            selected = true,
            selectionMultipleEnable = false,
            onClick = {},
            longClickEnabled = false,
            onLongClick = { }
        )
    }
}
