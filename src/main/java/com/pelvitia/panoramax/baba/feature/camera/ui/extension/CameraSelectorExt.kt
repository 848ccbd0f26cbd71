/*
 * Narrows a CameraX selector to cameras whose Camera2 identifier equals the given id. The filter
 * passes on an empty list when no id matches.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.extension

import android.annotation.SuppressLint
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraSelector

@SuppressLint("UnsafeOptInUsageError")
fun CameraSelector.Builder.selectCameraById(targetId: String): CameraSelector.Builder = addCameraFilter { cameraInfos ->
    cameraInfos.filter { Camera2CameraInfo.from(it).cameraId == targetId }
}
