/*
 * Routes each camera screen event to its effect: opening a sequence, asking again for location
 * permission, or taking a photo. A photo starts the shutter animation, records the time, then
 * saves the image asynchronously. Only a successful save reaches the view model, with the saved
 * URI and that earlier time.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.compose.runtime.MutableState
import com.pelvitia.panoramax.baba.feature.camera.ui.system.takePhoto
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.permission.LocationPermissionState
import kotlin.time.Clock

internal fun handleCameraEvent(
    event: CameraEvent,
    context: Context,
    imageCapture: ImageCapture,
    goSequence: (Boolean, String) -> Unit,
    locationPermission: LocationPermissionState,
    shouldAnimate: MutableState<Boolean>,
    cameraViewModel: CameraViewModel,
) {
    when (event) {
        is CameraEvent.GoSequence -> {
            goSequence(event.isUserOwner, event.sequenceId)
        }

        // When GPS is off, this starts a new permission check instead of taking a photo.
        CameraEvent.GpsDisable -> {
            locationPermission.launchPermissionCheck()
        }

        is CameraEvent.TakePhoto -> {
            shouldAnimate.value = true
            // This is read before takePhoto, so the stored time marks the shutter press rather
            // than when the save callback runs.
            val exactCaptureTimestamp = Clock.System.now().toEpochMilliseconds()
            takePhoto(
                context = context,
                imageCapture = imageCapture,
                photoLocation = event.photoLocation,
                preferSdCardStorage = event.isPreferSdCardStorage,
                onPhotoCaptured = { result ->
                    result.onSuccess { savedUri ->
                        cameraViewModel.onTakenPhoto(
                            sequenceId = event.sequenceId,
                            uri = savedUri.toString(),
                            metadata = event.metadata,
                            timestamp = exactCaptureTimestamp,
                        )
                    }
                },
            )
        }
    }
}
