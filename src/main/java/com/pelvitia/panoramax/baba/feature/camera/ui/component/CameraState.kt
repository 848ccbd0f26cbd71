/*
 * Wraps CameraX for a Compose camera screen. It lists the back-facing sensors with the extensions
 * each supports, binds a preview and an image capture use case to a chosen sensor, and then passes
 * zoom, torch, focus and fixed-focus commands to the bound camera. The preview's surface provider
 * puts each surface request into Compose state so the UI can show it. The control methods act only
 * on the stored camera, so they do nothing until bindCamera has succeeded.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.util.Rational
import android.util.Size
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraSelector.LENS_FACING_BACK
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import com.pelvitia.panoramax.baba.feature.camera.ui.extension.launchFocus
import com.pelvitia.panoramax.baba.feature.camera.ui.extension.cameraId
import com.pelvitia.panoramax.baba.feature.camera.ui.extension.selectCameraById
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toCameraExtension
import com.pelvitia.panoramax.baba.feature.camera.ui.model.CameraExtensionModeUiModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class CameraState(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Compose snapshot state, so composables that read it recompose whenever CameraX asks for a
     * new preview surface.
     */
    var surfaceRequest by mutableStateOf<SurfaceRequest?>(null)

    val preview = Preview.Builder()
        .build()
        .apply {
            surfaceProvider = Preview.SurfaceProvider {
                surfaceRequest = it
            }
        }

    /**
     * Set only when a bind succeeds; a failed bind leaves the earlier value in place.
     */
    var camera by mutableStateOf<Camera?>(null)

    /**
     * Keeps back-facing cameras and, for each, the CameraExtensionMode entries that the extensions
     * manager reports as available on that camera's selector. The list is sorted by ascending
     * intrinsic zoom ratio, so ratios 1.0, 0.6, 2.0 come out as 0.6, 1.0, 2.0. The result is empty
     * when no back camera exists.
     */
    suspend fun getSensors(): List<CameraSensor> {
        val cameraProvider = ProcessCameraProvider.awaitInstance(context)
        val extensionsManager = ExtensionsManager.getInstanceAsync(context, cameraProvider).await()
        return cameraProvider
            .availableCameraInfos
            .filter {
                it.lensFacing == LENS_FACING_BACK
            }
            .map {
                CameraSensor(
                    intrinsicZoomRatio = it.intrinsicZoomRatio,
                    cameraId = it.cameraId,
                    hasFlashUnit = it.hasFlashUnit(),
                    extensions = CameraExtensionMode.entries
                        .filter { mode ->
                            extensionsManager.isExtensionAvailable(
                                it.cameraSelector,
                                mode.mode
                            )
                        },
                )
            }
            .sortedBy {
                it.intrinsicZoomRatio
            }
    }

    suspend fun bindCamera(
        sensor: CameraSensor?,
        imageCapture: ImageCapture,
        zoomRatio: Float,
        targetRational: Rational,
        extensionMode: CameraExtensionModeUiModel,
        displayRotation: Int,
    ) {
        // A null sensor binds nothing and leaves the current binding and camera unchanged.
        if (sensor == null) return
        val cameraProvider = ProcessCameraProvider.awaitInstance(context)
        val extensionsManager = ExtensionsManager.getInstanceAsync(context, cameraProvider).await()
        val cameraSelector = CameraSelector.Builder().selectCameraById(sensor.cameraId).build()
        // Preview and capture share this viewport through the group, so both are cropped to the
        // same aspect ratio and rotation.
        val viewPort = ViewPort.Builder(
            targetRational,
            displayRotation
        ).build()
        val useCaseGroup = UseCaseGroup.Builder()
            .addUseCase(preview)
            .addUseCase(imageCapture)
            .setViewPort(viewPort)
            .build()
        // Any exception from choosing the extension selector or binding is caught here; camera is
        // then not updated.
        runCatching {
            // NONE uses the plain id selector. Other modes are mapped through toCameraExtension to
            // ask for an extension-enabled selector.
            val selector = if (extensionMode == CameraExtensionModeUiModel.NONE) {
                cameraSelector
            } else {
                extensionsManager.getExtensionEnabledCameraSelector(
                    cameraSelector,
                    extensionMode.toCameraExtension().mode
                )
            }
            // Releases the earlier sensor's use cases before the new selector is bound to the same
            // lifecycle owner.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                selector,
                useCaseGroup
            ).apply {
                // wait until the camera reports a zoom state before applying the zoom ratio
                snapshotFlow { cameraInfo.zoomState.value }
                    .filterNotNull()
                    .first()
                // Sets the caller's zoom only once the camera reports a zoom state. Later changes
                // go through setZoomRatio on the stored camera.
                cameraControl.setZoomRatio(zoomRatio)
            }
        }.onSuccess {
            camera = it
        }
    }

    fun setZoomRatio(ratio: Float) {
        camera?.cameraControl?.setZoomRatio(ratio)
    }

    fun enableTorch(torch: Boolean) {
        camera?.cameraControl?.enableTorch(torch)
    }

    fun launchFocus(point: Offset, resolution: Size, disableAutoCancel: Boolean) {
        camera?.launchFocus(
            point = point,
            resolution = resolution,
            disableAutoCancel = disableAutoCancel
        )
    }

    /**
     * Enabling turns autofocus off and sets focus distance 0, which Camera2 treats as focus at
     * infinity. Disabling sets an empty options set, which replaces those two options so CameraX's
     * own focus settings apply again, and then cancels any running focus and metering.
     */
    fun focusInfinity(enable: Boolean) {
        camera?.let { camera ->
            val camera2Control = Camera2CameraControl.from(camera.cameraControl)
            if (enable) {

                camera2Control.setCaptureRequestOptions(
                    CaptureRequestOptions.Builder()
                        .setCaptureRequestOption(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF)
                        .setCaptureRequestOption(CaptureRequest.LENS_FOCUS_DISTANCE, 0f)
                        .build()
                )
            } else {
                camera2Control.setCaptureRequestOptions(CaptureRequestOptions.Builder().build())
                camera.cameraControl.cancelFocusAndMetering()
            }
        }
    }
}
