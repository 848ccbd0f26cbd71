/*
 * Draws the round capture button for sequence mode and turns a tap into either a start or a stop
 * callback, chosen by the recording flag of the mode passed in. One interaction source feeds both
 * the click handling and the pressed-state read that drives an animated scale, so the visible
 * shrink follows the same touch that fires the click. Both states share the same semantics, scale,
 * ripple and haptic setup. They differ only in fill, inset and which callback runs. Two previews
 * render each state.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Square
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode

private const val SCALE_NORMAL = 1f
/**
 * At 0.9f the button draws at 90 percent of its laid-out size, so a button laid out at 80 dp
 * appears as 72 dp while held.
 */
private const val SCALE_PRESSED = 0.9f

/**
 * Capture button for the sequence camera mode.
 *
 * Two visual states driven by [CameraMode.Sequence.recording]:
 * - `false` (idle): white outer ring around a white inner disc → tap to start recording
 * - `true` (recording): red filled circle with a white ring, white stop
 *   square inside → tap to stop
 *
 * The button shrinks slightly while it is pressed.
 *
 * A11y: the button exposes a Role.Button with a state-aware content description
 * (`camera_mode_sequence_a11y` vs `camera_mode_sequence_recording_a11y`) that
 * `clearAndSetSemantics` configures so TalkBack reads a single clean announcement.
 */
@Composable
fun SequenceCameraButton(
    cameraMode: CameraMode.Sequence,
    onStartRecordingClick: () -> Unit,
    onStopRecordingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same source survives recomposition. It is handed to clickable below, which
    // emits the press interactions that collectIsPressedAsState turns into isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val haptic = LocalHapticFeedback.current
    // Animates toward the new target whenever isPressed flips, so releasing eases back to full
    // size instead of snapping. The value is read during composition in the modifier chain, so
    // each animation frame recomposes this button.
    val buttonScale = animateFloatAsState(
        targetValue = if (isPressed) SCALE_PRESSED else SCALE_NORMAL,
    )
    // Both labels are resolved on every composition whatever the state, so both string resources
    // must exist even if only one is ever shown.
    val sequenceLabel = stringResource(R.string.camera_mode_sequence_a11y)
    val recordingLabel = stringResource(R.string.camera_mode_sequence_recording_a11y)
    val contentDescription = if (cameraMode.recording) recordingLabel else sequenceLabel
    // The branch is chosen from the flag at composition time, so a tap always calls the callback
    // that matches the state currently drawn. The caller must pass an updated mode for the button
    // to switch.
    if (cameraMode.recording) {
        // Modifier order matters here. Scale comes before clip, clickable, border and background,
        // so the ring, ripple and fill shrink together. The border sits earlier in the chain than
        // the background, so the white ring is drawn over the red fill right at the edge.
        Box(
            modifier =
                modifier
                    .clearAndSetSemantics {
                        role = Role.Button
                        this.contentDescription = contentDescription
                    }.scale(buttonScale.value)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.Confirm)
                            onStopRecordingClick()
                        },
                    ).border(
                        BorderStroke(4.dp, Color.White),
                        CircleShape,
                    ).clip(CircleShape)
                    .background(Color.Red),
            contentAlignment = Alignment.Center,
        ) {
            // White outer ring on a red filled disc with a white stop square.
            Icon(imageVector = Icons.Default.Square, contentDescription = null, tint = Color.White)
        }
    } else {
        // White outer ring + white inner disc → "tap to start recording".
        Box(
            modifier =
                modifier
                    .clearAndSetSemantics {
                        // Same semantics as the recording branch. Further down, padding(30.dp)
                        // follows the border, so the white disc is inset 30 dp on every side: a
                        // 100 dp button gets a 40 dp disc, with a gap between ring and disc.
                        role = Role.Button
                        this.contentDescription = contentDescription
                    }.scale(buttonScale.value)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = {
                            haptic.performHapticFeedback(HapticFeedbackType.Confirm)
                            onStartRecordingClick()
                        },
                    ).border(
                        BorderStroke(4.dp, Color.White),
                        CircleShape,
                    ).padding(30.dp)
                    .clip(CircleShape)
                    .background(Color.White),
        ) {}
    }
}

/**
 * Idle state inside AppTheme with no-op callbacks, so tapping in the preview does nothing.
 */
@Preview(showBackground = true, backgroundColor = 0x00000000L)
@Composable
private fun SequenceCameraButtonPreview() {
    AppTheme {
        SequenceCameraButton(
            cameraMode = CameraMode.Sequence(recording = false),
            onStartRecordingClick = {},
            onStopRecordingClick = {},
        )
    }
}

/**
 * Same setup with recording set to true, showing the red fill and stop square.
 */
@Preview(showBackground = true, backgroundColor = 0x00000000L)
@Composable
private fun SequenceCameraButtonRecordingPreview() {
    AppTheme {
        SequenceCameraButton(
            cameraMode = CameraMode.Sequence(recording = true),
            onStartRecordingClick = {},
            onStopRecordingClick = {},
        )
    }
}
