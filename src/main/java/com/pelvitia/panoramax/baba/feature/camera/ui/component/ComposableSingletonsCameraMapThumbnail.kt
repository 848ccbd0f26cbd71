/*
 * Holds a fixed composable that draws CameraMapThumbnail with the LIBERTY style, accuracy shown,
 * no photo location and input enabled.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import androidx.compose.runtime.Composable
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel

/**
 * Every handler is empty, so position, compass, GPS, style and manual-location events are dropped.
 */
internal val `lambda$-2117102098`: @Composable () -> Unit = {
  CameraMapThumbnail(
     mapStyle = MapStyleUiModel.LIBERTY,
     isShowAccuracy = true,
     photoLocationUiModel = NonePhotoLocationUiModel,
     enabled = true,
     onPositionChange = {
     },
     onCompassChanged = {
     },
     onGpsStatusChanged = {
     },
     onMapStyleChangedClick = {
     },
     onManualPhotoLocationSelected = { _: Double, _: Double -> },
  )
}
