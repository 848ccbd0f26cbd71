/*
 * Shows a modal dialog where the user picks a heading in degrees with a slider and sees a live
 * preview of that heading. The slider value lives only in local Compose state; each preview
 * redraws from it, and nothing reaches the caller until the confirm button passes the current
 * value to onDirectionChanged. When a location is given, the preview is a map centred there with a
 * rotated marker; otherwise it is the direction image rotated in place.
 */
package com.pelvitia.panoramax.baba.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.pelvitia.panoramax.baba.core.ui.R
import com.pelvitia.panoramax.baba.core.ui.images.Images
import com.pelvitia.panoramax.baba.core.ui.images.direction
import com.pelvitia.panoramax.baba.core.ui.theme.AppTheme
import com.pelvitia.panoramax.baba.lib.map.impl.MapCompose
import com.pelvitia.panoramax.baba.lib.map.impl.component.symbol.Symbol
import com.pelvitia.panoramax.baba.lib.map.impl.model.CameraPosition
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapPoint
import com.pelvitia.panoramax.baba.lib.map.impl.model.MapStyle
import com.pelvitia.panoramax.baba.lib.map.impl.model.Settings
import com.pelvitia.panoramax.baba.lib.map.impl.runtime.MapState
import com.pelvitia.panoramax.baba.lib.map.impl.util.res.vectorImageResource

/**
 * Confirming does not close the dialog by itself, so the caller must hide it in onDirectionChanged
 * or later. Cancelling, tapping outside or pressing back all go through onDismissRequest.
 */
@Composable
fun DirectionDialog(
    onDirectionChanged: (Float) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    mapStyle: MapStyle = MapStyle.LIBERTY,
    direction: Float = 0f,
    location: MapPoint? = null
) {
    // The state is seeded from direction only on first composition, because remember has no key. A
    // new direction argument passed while the dialog is shown does not move the slider.
    var sliderPosition by remember { mutableFloatStateOf(direction) }

    Dialog(onDismissRequest = { onDismissRequest?.invoke() }) {

        Surface(
            modifier = modifier.sizeIn(minWidth = 280.dp, maxWidth = 560.dp),
            shape = RoundedCornerShape(28.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.sequence_detail_update_photo_direction_dialog_title),
                    style = MaterialTheme.typography.headlineSmall
                )

                // Every drag writes straight into sliderPosition, which recomposes both preview
                // branches at once. The value stays within VALUES_RANGE and is limited to the
                // discrete positions set by STEPS.
                Slider(
                    value = sliderPosition,
                    onValueChange = { sliderPosition = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    valueRange = VALUES_RANGE,
                    steps = STEPS
                )
                // Fixed 200dp square with rounded clipping, so the map or image preview keeps the
                // same footprint whichever branch is drawn.
                Box(
                    modifier = Modifier
                        .padding(16.dp)
                        .size(200.dp)
                        .clip(RoundedCornerShape(24.dp)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null location selects the offline preview: the direction image is turned
                    // by the raw slider value, so for example 90 turns it a quarter clockwise.
                    if (location == null) {
                        Image(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.05f))
                                .rotate(sliderPosition),
                            imageVector = Images.direction,
                            contentDescription = null
                        )
                    } else {
                        // The camera is placed once at the photo location at ZOOM_ON_PICTURE; the
                        // map itself does not follow the slider, only the symbol inside it does.
                        MapCompose(
                            mapStyle = mapStyle,
                            mapState = MapState(true),
                            initCameraPosition = { CameraPosition(location, ZOOM_ON_PICTURE) },
                            settings = mapSettings()
                        ) {
                            // The marker is drawn at the same point as the camera centre, so it
                            // stays in the middle of the preview while iconRotate follows
                            // sliderPosition.
                            Symbol(
                                id = MARKER_PHOTO_SELECTED_ID,
                                mapPoint = location,
                                bitmap = vectorImageResource(Images.direction),
                                iconRotate = sliderPosition
                            )
                        }
                    }
                }
                // Reports the value on screen at the moment of the click, including any value the
                // user has not changed from the initial direction.
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onDirectionChanged?.invoke(sliderPosition)
                    },
                ) {
                    Text(text = stringResource(R.string.sequence_detail_update_photo_direction_dialog_confirm))
                }
                TextButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onDismissRequest,
                ) {
                    Text(stringResource(com.pelvitia.panoramax.baba.core.ui.R.string.sequence_detail_update_photo_direction_dialog_cancel))
                }
            }
        }
    }
}

// Static map preview: every option off except the three left at their defaults
private fun mapSettings() = Settings(
    false,
    false,
    false,
    false,
    false,
    false,
    false
)

/**
 * Renders the dialog with no location, so it exercises the image branch with a starting heading of
 * 0.
 */
@Composable
private fun DirectionDialogPreview() {
    AppTheme {
        DirectionDialog(mapStyle = MapStyle.LIBERTY, onDirectionChanged = {}, onDismissRequest = {})
    }
}

/**
 * Map zoom level used for the preview camera.
 */
private const val ZOOM_ON_PICTURE = 18.0

/**
 * Identifier given to the one symbol drawn on the preview map.
 */
private const val MARKER_PHOTO_SELECTED_ID = "MARKER_PHOTO_SELECTED_ID"
/**
 * Headings are signed, from -180 to 180 degrees, with 0 as the starting value when none is passed.
 */
private val VALUES_RANGE = -180f..180f
/**
 * Number of intermediate stops the slider snaps to between the two ends of VALUES_RANGE.
 */
private const val STEPS = 360
