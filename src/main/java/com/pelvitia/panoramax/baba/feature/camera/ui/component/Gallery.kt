/*
 * Shows a circular thumbnail of the photo at uri that pulses when first shown and each time uri
 * changes, with a photo-count badge once there is more than one photo. A LaunchedEffect keyed on
 * uri raises a flag that sets the target of an animated scale. The animation's finish listener
 * lowers the flag again, so the scale returns to normal. The whole tile presents a single button
 * to accessibility services, and clicks reach onClick only while enabled.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.component.AsyncImage
import com.pelvitia.panoramax.baba.core.ui.component.TotalPhotos
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme

@Composable
fun Gallery(
    uri: String,
    totalPhotos: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // While true, the scale target is 1.25; while false, it is 1.
    var shouldAnimate by remember { mutableStateOf(false) }

    // Trace for a new uri: the flag turns true, and the scale animates from 1 to 1.25. On
    // finishing, the listener clears the flag, and the scale animates back to 1. That second
    // finish sets false again, which changes nothing, so the pulse stops.
    val scale by animateFloatAsState(
        targetValue = if (shouldAnimate) 1.25f else 1f,
        finishedListener = { shouldAnimate = false },
    )

    // Keyed on uri, so a recomposition with the same uri does not pulse again.
    LaunchedEffect(uri) {
        shouldAnimate = true
    }

    // Announce the tile as a button with the number of photos for TalkBack.
    val sequenceButtonA11y = stringResource(
        R.string.camera_sequence_button_a11y,
        totalPhotos,
    )
    // clearAndSetSemantics drops the image's and badge's own semantics, so TalkBack reads only
    // this role and description.
    Box(
        modifier = modifier.clearAndSetSemantics {
            role = Role.Button
            contentDescription = sequenceButtonA11y
        },
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered so the same interaction source, and any ripple in progress, survives
        // recomposition.
        val source = remember { MutableInteractionSource() }
        // scale comes before clip, border and clickable, so the circle, its white outline and the
        // ripple all grow together during the pulse.
        Surface(
            modifier = Modifier
                .padding(4.dp)
                .align(Alignment.Center)
                .size(62.dp)
                .scale(scale)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape)
                .clickable(
                    interactionSource = source,
                    indication = ripple(bounded = true, color = Color.White),
                    enabled = enabled,
                    onClick = onClick,
                ),
            content = {
                AsyncImage(
                    model = uri,
                    contentDescription = null,
                    modifier = Modifier.background(Color.Black),
                    contentScale = ContentScale.Crop,
                    placeholder = {}
                )
            },
        )
        // With one photo the badge stays hidden. When the count reaches 2 it fades in, and it
        // fades out if the count drops back to 1 or less.
        AnimatedVisibility(
            visible = totalPhotos > 1,
            modifier = Modifier.align(Alignment.TopEnd),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            TotalPhotos(totalPhotos)
        }
    }
}

@Preview
@Composable
private fun GalleryPreview() {
    AppTheme {
    }
}
