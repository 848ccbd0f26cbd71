/*
 * Shows the camera screen's map thumbnail. It wraps MapThumbnail with a Panoramax sequences layer,
 * a compass-mode location layer and, only for a manual photo location, a rotated photo marker. Map
 * clicks are forwarded as latitude and longitude to onManualPhotoLocationSelected. Each position
 * update first stores its accuracy in local state and then goes to the caller. That state drives
 * an accuracy badge drawn at the top start of the Box.
 */
package com.pelvitia.panoramax.baba.feature.camera.ui.component

import android.location.Location
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelvitia.panoramax.baba.core.ui.component.map.MapThumbnail
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toMapPoint
import com.pelvitia.panoramax.baba.feature.camera.ui.mapper.toMapStyle
import com.pelvitia.panoramax.baba.feature.camera.ui.model.ManualPhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.MapStyleUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.NonePhotoLocationUiModel
import com.pelvitia.panoramax.baba.feature.camera.ui.model.PhotoLocationUiModel
import com.pelvitia.panoramax.baba.lib.map.impl.R
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.Location
import com.pelvitia.panoramax.baba.lib.map.impl.component.location.LocationMode
import com.pelvitia.panoramax.baba.lib.map.impl.component.panoramax.SequencesInPanoramax
import com.pelvitia.panoramax.baba.lib.map.impl.component.symbol.Symbol
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.bitmapResource

/**
 * Zoom level that LocationMode.Compass applies while the map is tracking the user's position.
 */
private const val ZOOM_ON_TRACKING = 17.0

private const val DISTANCE_BETWEEN_LOCATIONS_IN_METER = 1

/**
 * A single constant id, so every recomposition refers to the same photo marker symbol.
 */
private const val MARKER_POSITION_PHOTO_ID = "MARKER_POSITION_PHOTO_ID"

@Composable
fun CameraMapThumbnail(
  mapStyle: MapStyleUiModel,
  isShowAccuracy: Boolean,
  photoLocationUiModel: PhotoLocationUiModel,
  enabled: Boolean,
  onPositionChange: (Location) -> Unit,
  onCompassChanged: (Float) -> Unit,
  onGpsStatusChanged: (Boolean) -> Unit,
  onMapStyleChangedClick: () -> Unit,
  onManualPhotoLocationSelected: (latitude: Double, longitude: Double) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Stays null until the first position update arrives, so the badge stays hidden until then even
  // if isShowAccuracy is true.
  var accuracy: Float? by remember { mutableStateOf(null) }

  Box(
    contentAlignment = Alignment.TopStart,
  ) {
    MapThumbnail(
      onMapClick = remember(onManualPhotoLocationSelected) {
        {
          onManualPhotoLocationSelected(it.latitude, it.longitude)
        }
      },
      mapStyle = mapStyle.toMapStyle(),
      onMapStyleChangedClick = onMapStyleChangedClick,
      modifier = modifier,
      mapContent = { expand ->
        SequencesInPanoramax(null, null, null, 0)

        Location(
          distanceBetweenLocationsInMeter = DISTANCE_BETWEEN_LOCATIONS_IN_METER,
          isLocationTracking = !expand,
          locationMode =
            LocationMode.Compass(
              zoomOnTracking = ZOOM_ON_TRACKING,
            ),
          false,
          onPositionChange =
            remember(onPositionChange) {
              {
                // The accuracy is written before the caller is notified, so the badge reflects the
                // newest fix in the same update.
                accuracy = it.accuracy
                onPositionChange(it)
              }
            },
          onCompassChanged = onCompassChanged,
          onGpsStatusChanged = onGpsStatusChanged,
        )

        if (photoLocationUiModel is ManualPhotoLocationUiModel) {
          // Drawn only for a manual location. The icon is rotated by the model's direction and
          // given zIndex 1.
          Symbol(
            id = MARKER_POSITION_PHOTO_ID,
            mapPoint = photoLocationUiModel.toMapPoint(),
            bitmap = bitmapResource(R.drawable.ic_photo_selected),
            iconRotate = photoLocationUiModel.direction,
            zIndex = 1,
          )
        }
      },
      enabled = enabled,
    )

    // Both conditions must hold for the badge to appear: the flag is on and at least one position
    // has been received.
    if (isShowAccuracy) {
      accuracy?.let {
        Accuracy(
          accuracy = it,
          modifier = Modifier.padding(start = 6.dp, top = 4.dp),
        )
      }
    }
  }
}

@Preview
@Composable
private fun CameraMapThumbnailPreview() {
  // With NonePhotoLocationUiModel and no fix yet, this preview shows neither the marker nor the
  // accuracy badge.
  AppTheme {
    CameraMapThumbnail(
      isShowAccuracy = true,
      mapStyle = MapStyleUiModel.LIBERTY,
      onPositionChange = {},
      onCompassChanged = {},
      onManualPhotoLocationSelected = { _, _ -> },
      onGpsStatusChanged = {},
      onMapStyleChangedClick = {},
      photoLocationUiModel = NonePhotoLocationUiModel,
      enabled = true,
    )
  }
}
