/*
 * Exposes the Camera2 identifier of a CameraX camera by reading it through the Camera2 interop
 * layer.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.extension

import android.annotation.SuppressLint
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo

val CameraInfo.cameraId: String
    @SuppressLint("UnsafeOptInUsageError")
    get() = Camera2CameraInfo.from(this).cameraId
