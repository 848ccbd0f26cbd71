/*
 * Turns a tap position into a CameraX focus-and-metering request. The point is mapped through a
 * metering point factory sized to the given resolution. It is then wrapped in an action that
 * drives both autofocus and auto-exposure, and started on the camera's control.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.extension

import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.TimeUnit

// Focus and metering are cancelled automatically after this many seconds,
// unless auto-cancel is disabled.
private const val AUTO_CANCEL_DURATION_IN_SECONDS = 5L

fun Camera.launchFocus(point: Offset, resolution: Size, disableAutoCancel: Boolean) {
    // The factory normalises coordinates against this width and height, so point must be in the
    // same space: 540,960 on a 1080x1920 resolution is the centre.
    val factory = SurfaceOrientedMeteringPointFactory(
        resolution.width.toFloat(),
        resolution.height.toFloat()
    )
    val builder = FocusMeteringAction.Builder(
        factory.createPoint(point.x, point.y),
        FocusMeteringAction.FLAG_AF or FocusMeteringAction.FLAG_AE
    )

    // With auto-cancel disabled, the request stays active until another action replaces it.
    if (disableAutoCancel)
        builder.disableAutoCancel()
    else
        builder.setAutoCancelDuration(
            AUTO_CANCEL_DURATION_IN_SECONDS,
            TimeUnit.SECONDS
        )

    val action = builder.build()
    cameraControl.startFocusAndMetering(action)
}
