/*
 * Holds a fixed composable that draws CameraMode with Photo selected and a click handler that does
 * nothing.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.camera.ui.CameraMode

internal val `lambda$273832840`: @Composable () -> Unit = {
  CameraMode(
     cameraMode = CameraMode.Photo,
     onCameraModeClick = {
     },
  )
}
