/*
 * Draws the photo shutter with modifiers alone. The Box has no children, and its size comes from
 * the caller's modifier.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.R

/**
 * Shutter of the photo mode: a white disc inside a white ring; a tap takes one photo.
 */
@Composable
fun PhotoCameraButton(
    onTakePhotoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val label = stringResource(R.string.camera_mode_photo_a11y)
    // The modifier order matters. The first clip bounds the ripple to the circle, and the border
    // is drawn on the outer edge. The 8 dp padding leaves a gap inside the ring, and the second
    // clip with the background fills the inner disc.
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces the semantics of the modifiers after it, so screen
                // readers find one button with this label.
                role = Role.Button
                contentDescription = label
            }
            .clip(CircleShape)
            .clickable(onClick = onTakePhotoClick)
            .border(BorderStroke(4.dp, Color.White), CircleShape)
            .padding(8.dp)
            .clip(CircleShape)
            .background(Color.White),
    )
}
