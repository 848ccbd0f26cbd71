/*
 * Chooses the shutter control for the current CameraMode. Photo is routed to PhotoCameraButton
 * with the take-photo callback, and Sequence is routed to SequenceCameraButton with the start and
 * stop recording callbacks. Callbacks that don't apply to the active mode are not passed on. Both
 * variants fill the same fixed square, so switching modes keeps the button's footprint. The
 * preview shows the photo state and both recording values.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode

@Composable
fun CameraButton(
    cameraMode: CameraMode,
    onTakePhotoClick: () -> Unit,
    onStartRecordingClick: () -> Unit,
    onStopRecordingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, then fixed to an 80dp square; each child uses
    // fillMaxSize to take exactly that area.
    Box(
        modifier =
            modifier
                .size(80.dp),
    ) {
        // Photo is matched by equality, while Sequence is matched by type with is because it
        // carries a recording flag.
        when (cameraMode) {
            CameraMode.Photo -> {
                PhotoCameraButton(
                    onTakePhotoClick = onTakePhotoClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is CameraMode.Sequence -> {
                // In this branch, cameraMode is smart-cast to CameraMode.Sequence, so the child
                // gets the recording state along with both recording callbacks.
                SequenceCameraButton(
                    cameraMode = cameraMode,
                    onStartRecordingClick = onStartRecordingClick,
                    onStopRecordingClick = onStopRecordingClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

@Composable
@Preview
private fun CameraButtonPreview() {
    AppTheme {
        // Column stacks the three variants so they all render in one preview.
        Column {
            CameraButton(
                cameraMode = CameraMode.Photo,
                onTakePhotoClick = {},
                onStartRecordingClick = {},
                onStopRecordingClick = {},
            )
            // Renders the recording state, then the idle one.
            CameraButton(
                cameraMode = CameraMode.Sequence(recording = true),
                onTakePhotoClick = {},
                onStartRecordingClick = {},
                onStopRecordingClick = {},
            )
            CameraButton(
                cameraMode = CameraMode.Sequence(recording = false),
                onTakePhotoClick = {},
                onStartRecordingClick = {},
                onStopRecordingClick = {},
            )
        }
    }
}
